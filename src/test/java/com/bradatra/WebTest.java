package com.bradatra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bradatra.app.App;
import com.bradatra.base.UniversalWebActviity;
import com.bradatra.deep.DeepLinkActivity;
import com.bradatra.entites.IntentInfo;
import com.bradatra.event.RefreshUserFlowEvent;
import com.bradatra.module.login.ui.AccountMobileWebViewActivity;
import com.bradatra.module.login.ui.UnLoginActivity;
import com.bradatra.module.main.PhotoPreviewActivity;
import com.bradatra.module.main.PersonalUncheckedActivity;
import com.bradatra.module.web.LocalWebActivity;
import com.bradatra.util.AppUtils;
import com.bumptech.glide.Glide;
import com.lib.utils.event.BusProvider;
import com.squareup.otto.Subscribe;

import okio.Okio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages in the app's WebView, their JS bridge and the app's links inside them. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Base page URL; the verification test adds a query to it, and the history test adds distinct
     * ?no= values.
     */
    private static final String PAGE = "http://api.marinelink.example:18000/appStatic/typhoon";

    @Before
    public void setUp() {
        Phone.hosts().reset();
        Phone.onMobileData();
    }

    /** A web row of the logged-out home (an auction) opens its page; the page's bridge call reaches the app. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void aWebRowLoadsItsPageAndTheBridgeReachesTheApp() throws Exception {
        Activity home = Phone.open(new Intent(App.getInstance(), UnLoginActivity.class));
        assertTrue(Phone.await(() -> Phone.texts(home).contains("带鱼 200箱"), 10000));
        NewsTest.awaitSettled(home);
        NewsTest.click(NewsTest.withText(home, "带鱼 200箱"));
        Activity page = NewsTest.open(UniversalWebActviity.class);
        WebView web = webView(page);
        // The auction row maps to its page under /appStatic/paimai/ with id 1.
        assertEquals("http://api.marinelink.example:18000/appStatic/paimai/1", shadowOf(web).getLastLoadedUrl());
        // Once the page has loaded, the app tells it its version.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The hook is called by hand with the last loaded URL, and the version script must be the
        // last JavaScript the app evaluated.
        assertEquals("javascript:setHstAppVersion('5.3.12')", shadowOf(web).getLastEvaluatedJavascript());

        List<RefreshUserFlowEvent> events = new ArrayList<>();
        // An anonymous object with an @Subscribe method is enough for the Otto bus; it collects
        // every RefreshUserFlowEvent posted while it is registered.
        Object listener = new Object() {
            @Subscribe
            public void on(RefreshUserFlowEvent event) {
                events.add(event);
            }
        };
        BusProvider.getInstance().register(listener);
        try {
            // The bridge method receives the phone number as a string and must post an event that
            // carries the same number.
            callJs(web, "android", "synchronizedUserFlow", "13800000061");
            assertTrue(Phone.await(() -> !events.isEmpty(), 2000));
            assertEquals("13800000061", events.get(0).getPhone());
        } finally {
            BusProvider.getInstance().unregister(listener);
        }
        // closePage on the second bridge, hstNative, must finish the web screen at once, with no
        // waiting.
        callJs(web, "hstNative", "closePage");
        assertTrue(page.isFinishing());
        // The logged-out home clears the app's cache a second after it shows: let that pass within this test.
        Phone.await(() -> false, 1200);
    }

    /** The page's images open in the preview; a link of the app's scheme is routed to DeepLinkActivity. */
    @Test
    public void imagesOpenInThePreviewAndAppLinksAreRouted() throws Exception {
        AppUtils.intent(App.getInstance(), new IntentInfo("http://api.marinelink.example:18000/appStatic/loan_info", false, true));
        Activity page = NewsTest.open(AccountMobileWebViewActivity.class);
        WebView web = webView(page);

        // Casting to Object passes the String[] as a single argument; without the cast Java would
        // use it as the varargs array itself, args.length would be 2 and no one-argument
        // initImgList would match.
        callJs(web, "android", "initImgList", (Object) new String[]{"http://img.marinelink.example/a.jpg", "http://img.marinelink.example/b.jpg"});
        // Index 1 picks b.jpg, yet the preview still receives the whole list set just before.
        callJs(web, "android", "showBigImg", 1);
        Intent preview = Phone.awaitNextActivity(2000);
        assertNotNull(preview);
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList("http://img.marinelink.example/a.jpg", "http://img.marinelink.example/b.jpg"),
                preview.getStringArrayListExtra("EXTRA_IMAGES"));

        // Returning true tells the WebView not to load the link itself; the app starts an intent
        // for it instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "chuantonghstapp://com.bradatra/newsList"));
        Intent link = Phone.awaitNextActivity(2000);
        assertNotNull(link);
        // The intent is resolved through the package manager, so the check passes whether the
        // intent names DeepLinkActivity directly or only matches its filter.
        assertEquals(DeepLinkActivity.class.getName(),
                App.getInstance().getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void aPageForVerifiedUsersSendsAnUnverifiedUserToVerification() throws Exception {
        Phone.signIn(Phone.hosts(), "13800000062");
        AppUtils.intent(App.getInstance(), new IntentInfo(PAGE + "?hst_need_check_user_status=1", false, true));
        Intent next = Phone.awaitNextActivity(2000);
        Activity page = Phone.open(next);
        // The screen finishes while it is being opened and starts the verification screen instead.
        assertTrue(page.isFinishing());
        Intent gate = Phone.awaitNextActivity(2000);
        assertNotNull(gate);
        assertEquals(PersonalUncheckedActivity.class.getName(), gate.getComponent().getClassName());
    }

    /** A phone link in a page opens the dialer; the page does not try to load it itself. */
    @Test
    public void aPhoneLinkOpensTheDialer() throws Exception {
        AppUtils.intent(App.getInstance(), new IntentInfo("http://api.marinelink.example:18000/appStatic/loan_info", false, true));
        WebView web = webView(NewsTest.open(AccountMobileWebViewActivity.class));

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = Phone.awaitNextActivity(2000);
        assertNotNull(dial);
        assertEquals("tel:4008001234", dial.getDataString());
    }

    /** The page's back arrow steps back one page of its history. */
    @Test
    public void theBackArrowStepsBackOnePage() throws Exception {
        AppUtils.intent(App.getInstance(), new IntentInfo("http://api.marinelink.example:18000/appStatic/loan_info", false, true));
        Activity page = NewsTest.open(AccountMobileWebViewActivity.class);
        WebView web = webView(page);
        // Three history entries, ?no=1 to ?no=3, with ?no=3 current; one back step must land on
        // ?no=2 and leave the screen open.
        for (String no : new String[]{"1", "2", "3"}) shadowOf(web).pushEntryToHistory(PAGE + "?no=" + no);

        page.findViewById(R.id.img_back).performClick();
        assertEquals(PAGE + "?no=2", web.getOriginalUrl());
        assertFalse(page.isFinishing());
    }

    /** The weather help opens the shipped page under the web pages' own title bar only. */
    @Test
    public void theWeatherHelpShowsItsPageUnderOneTitleBar() throws Exception {
        LocalWebActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), "help/weather_instruction.html");
        Activity help = Phone.open(Phone.awaitNextActivity(2000));
        assertEquals(View.VISIBLE, help.findViewById(R.id.custom_tool_bar).getVisibility());
        // isShown is used rather than visibility, so the bar counts as absent whether it is hidden
        // itself or through a parent.
        assertFalse(help.findViewById(R.id.id_tool_bar).isShown());
        assertEquals("file:///android_asset/help/weather_instruction.html", shadowOf(webView(help)).getLastLoadedUrl());
    }

    /** A page gets the pictures of the image cache from localhost, and no other file of the app. */
    @Test
    public void onlyImageCacheFilesAreServedToThePage() throws Exception {
        LocalWebActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), "help/weather_instruction.html");
        Activity help = Phone.open(Phone.awaitNextActivity(2000));
        WebView web = webView(help);
        byte[] image = {1, 2, 3, 4};
        // The cache file holds four known bytes; the other file sits in the app's files directory
        // and must not be served.
        File cached = new File(Glide.getPhotoCacheDir(help), "wave.jpg");
        Files.write(cached.toPath(), image);
        File other = new File(help.getFilesDir(), "account.jpg");
        Files.write(other.toPath(), "token=secret".getBytes(StandardCharsets.UTF_8));

        WebResourceResponse served = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "http://localhost" + cached.getPath());
        assertArrayEquals(image, Okio.buffer(Okio.source(served.getData())).readByteArray());
        // A null response means the app serves nothing and leaves the request to the WebView
        // itself.
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "http://localhost" + other.getPath()));
    }

    static WebView webView(Activity activity) {
        return Phone.find(activity.getWindow().getDecorView(), WebView.class);
    }

    /** Calls a method of a JS interface object as the page's script would: only @JavascriptInterface ones. */
    static void callJs(WebView web, String name, String method, Object... args) throws Exception {
        // The object the app registered under this name with addJavascriptInterface; if none is
        // registered, the test fails with the name as the message.
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        assertNotNull(name, bridge);
        // getMethods lists public methods, inherited ones included; the first match on name,
        // argument count and annotation is invoked, so overloads with the same arity follow the
        // order it returns.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                // Lets the reflective call through when the bridge's class itself is not public,
                // as with an anonymous or private nested class.
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        // Also thrown when the method exists but lacks @JavascriptInterface, since the page's
        // script could not call it either.
        throw new AssertionError("no JS method " + name + "." + method);
    }
}
