/*
 * Checks that an internal link handed to AppUtils.intent turns into a VIEW intent, that this
 * intent resolves to DeepLinkActivity, and that DeepLinkActivity then starts the screen the link's
 * path names. Every link first goes through AppLink.start, which takes the VIEW intent from the
 * started activities and points it at the resolved activity. follow then builds DeepLinkActivity
 * with that intent and waits for the next screen it starts. Both helpers read the next started
 * activity in turn, so the VIEW intent has to be taken before follow waits for the target screen,
 * or it would be read as the screen itself.
 */
package com.bradatra;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.bradatra.app.App;
import com.bradatra.deep.DeepLinkActivity;
import com.bradatra.entites.IntentInfo;
import com.bradatra.module.flow.ui.FlowControlActivity;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.main.NewsDetailsActivity;
import com.bradatra.module.main.NewsListActivity;
import com.bradatra.module.timetask.template.TemplateTaskImageActivity;
import com.bradatra.module.timetask.template.TemplateTaskWebActivity;
import com.bradatra.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** §1: the app's internal links, from AppUtils.intent through DeepLinkActivity to their screens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Before
    public void setUp() {
        Phone.hosts().reset();
        // The network is up through mobile data when a linked screen is opened and loads.
        Phone.onMobileData();
    }

    @Test
    public void theNewsListLinkOpensItsScreen() throws Exception {
        // The bare path newsList leads to NewsListActivity, and opening the started intent shows
        // that the screen really builds and lays out its title text.
        Intent next = follow("chuantonghstapp://com.bradatra/newsList");
        assertEquals(NewsListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Phone.open(next);
        assertTrue(Phone.texts(list).contains("新闻资讯"));
    }

    /** Path and query parameters reach the screen as string extras; a method entry without its method falls back. */
    @Test
    public void parametersOfTheLinkReachTheScreen() throws Exception {
        // A query parameter reaches NewsDetailsActivity as the string extra "7", not as a number.
        Intent details = follow("chuantonghstapp://com.bradatra/newsDetails?newsId=7");
        assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("7", details.getStringExtra("newsId"));

        // For templateImage the trailing path segment 5 becomes the "id" extra, and Phone.open
        // shows the screen can be created from it.
        Intent image = follow("chuantonghstapp://com.bradatra/templateImage/5");
        assertEquals(TemplateTaskImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("5", image.getStringExtra("id"));
        assertNotNull(Phone.open(image));

        Intent web = follow("chuantonghstapp://com.bradatra/templateWeb/6");
        assertEquals(TemplateTaskWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("6", web.getStringExtra("id"));
    }

    @Test
    public void everyRouteNamesItsScreen() throws Exception {
        // A LinkedHashMap keeps the routes in the order they are put, so the first route checked
        // is the first one listed, and each key doubles as the assertion message.
        Map<String, String> routes = new LinkedHashMap<>();
        routes.put("login", LoginActivity.class.getName());
        // Screens that are not imported here are compared by their fully qualified class name as a
        // string.
        routes.put("compressMode", "com.bradatra.module.flow.ui.TrafficActivity");
        routes.put("weatherList", "com.bradatra.module.weather.activity.MyWeatherListActivity");
        routes.put("weatherTyphoon", "com.bradatra.module.main.WeatherTyphoonActivity");
        routes.put("userHelper", "com.bradatra.module.setting.UseHelperActivity");
        routes.put("checkFlow", FlowControlActivity.class.getName());
        routes.put("flowRecharge", "com.bradatra.module.recharge.ui.RechargeActivity");
        // A route may span two path segments, and this one maps to a screen as a whole.
        routes.put("flowWebRecharge/pay", "com.bradatra.module.recharge.ui.RechargeWebActivity");
        for (Map.Entry<String, String> route : routes.entrySet()) {
            Intent next = follow("chuantonghstapp://com.bradatra/" + route.getKey());
            assertEquals(route.getKey(), route.getValue(), next.getComponent().getClassName());
        }
    }

    @Test
    public void anUnknownRouteOpensNothingAndOtherLinksAreNotFollowed() throws Exception {
        // An unknown path still resolves to DeepLinkActivity, because AppLink.start asserts that,
        // yet DeepLinkActivity starts nothing within 500 ms.
        Intent link = AppLink.start("chuantonghstapp://com.bradatra/nowhere");
        Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
        assertNull(Phone.awaitNextActivity(500));

        // A link with another host is called straight through AppUtils.intent, and no activity at
        // all starts within 300 ms.
        AppUtils.intent(App.getInstance(), new IntentInfo("chuantonghstapp://com.other/newsList", true, false));
        assertNull(Phone.awaitNextActivity(300));
    }

    /** Follows an internal link as the app does, through DeepLinkActivity; returns the screen it starts. */
    static Intent follow(String url) throws Exception {
        Intent link = AppLink.start(url);
        Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
        // The wait is 2 s, and the assertion message names the url when nothing opens.
        Intent next = Phone.awaitNextActivity(2000);
        assertNotNull("nothing opened for " + url, next);
        return next;
    }

    /** The VIEW intent AppUtils.intent starts for a link, resolved to the activity that takes it. */
    static final class AppLink {
        static Intent start(String url) {
            // This VIEW intent is the one the app's own link handling starts, and the test reads
            // it back as the next started activity.
            AppUtils.intent(App.getInstance(), new IntentInfo(url, true, false));
            Intent view = Phone.awaitNextActivity(2000);
            assertNotNull(view);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The package manager decides which activity takes the VIEW intent, so this checks the
            // manifest's intent filter as well as the code.
            ActivityInfo target = App.getInstance().getPackageManager().resolveActivity(view, 0).activityInfo;
            assertEquals(DeepLinkActivity.class.getName(), target.name);
            // Naming the resolved class makes the intent explicit, and it can then serve as
            // DeepLinkActivity's launching intent.
            return view.setClassName(target.packageName, target.name);
        }
    }
}
