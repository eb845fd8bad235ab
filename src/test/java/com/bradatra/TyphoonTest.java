package com.bradatra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.bradatra.app.App;
import com.bradatra.constants.UriConstant;
import com.bradatra.deep.DeepLinkActivity;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.hosts.WeatherApi;
import com.bradatra.module.main.WeatherTyphoonActivity;
import com.bradatra.module.weather.activity.MyWeatherListActivity;
import com.bradatra.util.UserUtil;
import com.bradatra.view.TypehoonView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static com.bradatra.Phone.find;
import static com.bradatra.Phone.texts;
import static com.bradatra.WeatherTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The typhoon page with its sea forecast tabs, and the typhoon warning of the weather list. */
@RunWith(RobolectricTestRunner.class)
public class TyphoonTest {

    private StandInHosts hosts;

    @Before
    public void setUp() throws Exception {
        hosts = Phone.hosts();
        hosts.reset();
        Phone.onMobileData();
        UserUtil.resetUseInfo();
    }

    @Test
    public void theDeepLinkOpensTheTyphoonPageAndEachSeaTabShowsItsForecast() throws Exception {
        // A plain activity is built so the app starts and fetches its startup config; the test
        // waits for the HTML config before handing the deep link to DeepLinkActivity.
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue("the startup config is fetched", Phone.await(() -> UserUtil.getHtmlConfig(App.getInstance()) != null, 5000));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(UriConstant.PATH_WEATHER_TYPHOON));
        link.setClass(App.getInstance(), DeepLinkActivity.class);
        Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
        Activity typhoon = open(Phone.awaitNextActivity(2000), WeatherTyphoonActivity.class);
        WebView page = find(typhoon.getWindow().getDecorView(), WebView.class);
        // The web page must load the typhoon path on the land API host.
        assertEquals("http://api.marinelink.example:18000/appStatic/typhoon", shadowOf(page).getLastLoadedUrl());

        // Each tab waits until some text starts with the area it should show first.
        tab(typhoon, R.id.rbtn_weather_fishery, "舟山渔场");
        tab(typhoon, R.id.rbtn_weather_coastwise, "辽宁沿岸 ");
        assertTrue(texts(typhoon).toString(), Phone.await(
                () -> texts(typhoon).containsAll(java.util.Arrays.asList("时效", "风力", "24小时", "72小时")), 5000));
        assertFalse("the coastal table has no wave column", texts(typhoon).contains("浪高"));
        tab(typhoon, R.id.rbtn_weather_offshore, "渤海 ");
        assertTrue(texts(typhoon).toString(), Phone.await(
                () -> texts(typhoon).containsAll(java.util.Arrays.asList("浪高", "72小时")), 5000));

        // Going back to the typhoon tab hides the forecast container and shows the web page again.
        typhoon.findViewById(R.id.rbtn_weather_typhoon).performClick();
        assertEquals(View.GONE, typhoon.findViewById(R.id.fl_weather_content).getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    /**
     * A sea area already held for today is shown from the phone; for that issue the backend sends no table, and
     * that empty answer does not replace what the phone holds.
     */
    @Test
    public void aSeaForecastOfTodayIsKeptWhenTheBackendSendsNoTable() throws Exception {
        // The first visit fetches the offshore forecast once and keeps it for today.
        Activity first = Phone.open(new Intent(App.getInstance(), WeatherTyphoonActivity.class));
        tab(first, R.id.rbtn_weather_offshore, "渤海 ");
        for (int i = 2; i <= 3; i++) {
            // asked is a final copy of i so the lambda can read it: the second open must bring the
            // call count to 2, the third to 3.
            int asked = i;
            Activity again = Phone.open(new Intent(App.getInstance(), WeatherTyphoonActivity.class));
            again.findViewById(R.id.rbtn_weather_offshore).performClick();
            assertTrue(Phone.await(() -> Collections.frequency(hosts.backend.calls(),
                    "foundation/getNmcJinHaiWeatherV1") == asked, 5000));
            // The short wait lets the empty answer arrive; the held table must still show after
            // it.
            Phone.await(() -> false, 200);
            assertTrue(texts(again).toString(), texts(again).containsAll(java.util.Arrays.asList("渤海", "浪高", "72小时")));
        }
    }

    /** A forecast tab that was open when the page turns (it is made again) shows its table once, not twice. */
    @Test
    public void aTurnedTyphoonPageShowsTheOpenForecastOnce() throws Exception {
        // A controller is kept so recreate can build the page again with the same intent and tab
        // state.
        ActivityController<WeatherTyphoonActivity> controller = Robolectric.buildActivity(WeatherTyphoonActivity.class,
                new Intent(App.getInstance(), WeatherTyphoonActivity.class)).setup();
        tab(controller.get(), R.id.rbtn_weather_offshore, "渤海 ");
        assertTrue(Phone.await(() -> texts(controller.get()).contains("72小时"), 5000));
        // The count before recreating is the reference; a table added twice after recreate would
        // raise it.
        int shown = Collections.frequency(texts(controller.get()), "72小时");

        controller.recreate();
        Activity turned = controller.get();
        // Two seconds give any second load time to arrive before counting.
        Phone.await(() -> false, 2000);
        assertEquals(texts(turned).toString(), shown, Collections.frequency(texts(turned), "72小时"));
    }

    /** The weather list warns of a current typhoon; the warning opens the typhoon page and is asked once a day. */
    @Test
    public void theWeatherListWarnsOfACurrentTyphoon() throws Exception {
        Phone.signIn(hosts, "13800000021");
        Activity list = Phone.open(new Intent(App.getInstance(), MyWeatherListActivity.class));
        TypehoonView warning = find(list.getWindow().getDecorView(), TypehoonView.class);
        assertTrue(Phone.await(() -> warning.getVisibility() == View.VISIBLE, 5000));

        warning.performClick();
        Intent page = Phone.awaitNextActivity(2000);
        assertEquals(WeatherTyphoonActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("EXTRA_URL"), page.getStringExtra("EXTRA_URL").endsWith("typhoon?no=2612"));

        // After the backend ends its typhoons, a new list still shows today's warning, and
        // getTyphoonInfoV1 was called only once across both lists.
        WeatherApi.of(hosts.backend).endTyphoons();
        Activity again = Phone.open(new Intent(App.getInstance(), MyWeatherListActivity.class));
        TypehoonView stillWarned = find(again.getWindow().getDecorView(), TypehoonView.class);
        assertTrue("today's warning is kept", Phone.await(() -> stillWarned.getVisibility() == View.VISIBLE, 5000));
        assertEquals(1, Collections.frequency(hosts.backend.calls(), "weather/getTyphoonInfoV1"));
    }

    /**
     * startsWith is used, so an area given with a trailing space must be followed by a space on
     * screen.
     */
    private static void tab(Activity typhoon, int tab, String shows) throws Exception {
        typhoon.findViewById(tab).performClick();
        assertTrue(texts(typhoon).toString(), Phone.await(() -> texts(typhoon).stream().anyMatch(t -> t.startsWith(shows)), 5000));
    }
}
