package com.bradatra;

import android.app.Activity;
import android.content.Intent;

import com.bradatra.app.App;
import com.bradatra.entites.UserInfo;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.FlowApi;
import com.bradatra.hosts.WeatherApi;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.launch.LaunchActivity;
import com.bradatra.module.main.fragment.ChatFragment;
import com.bradatra.module.main.fragment.MainFragment;
import com.bradatra.module.main.fragment.MyFragment;
import com.bradatra.module.voip.AddressBookFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import com.bradatra.module.main.WeatherTyphoonActivity;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;
import io.rong.imkit.RongIM;
import com.bradatra.module.login.ui.UnLoginActivity;
import com.bradatra.module.main.data.RemoteHomeSource;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.HomeData;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.enums.HomeDataType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradatra.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The logged-out home, the logged-in shell and the logged-in home, from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeTest {

    private StandInHosts hosts;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
        // The app keeps the user in memory between tests: the one a test left behind is logged out.
        UserInfo left = UserUtil.getUserInfo(App.getInstance());
        // A null user means none was saved yet, so there is nothing to clear.
        if (left != null) {
            left.setLogined(false);
            left.setToken("");
            // Saving the changed user writes logined false and an empty token back through
            // UserUtil.
            UserUtil.saveUserInfo(App.getInstance(), left);
        }
    }

    @Test
    public void onLandALoggedOutUserSeesTheHomeModulesOfTheBackend() throws Exception {
        Phone.onMobileData();
        // With nobody logged in, the launch screen leads to UnLoginActivity.
        Activity home = start(UnLoginActivity.class);

        // The modules load asynchronously, so one module text is awaited before the others are
        // read.
        assertTrue(Phone.await(() -> Phone.texts(home).contains("东海伏季休渔今日结束"), 10000));
        List<String> texts = Phone.texts(home);
        assertTrue(texts.toString(), texts.contains("带鱼 200箱"));
        assertFalse("the menu is for logged-in users", texts.contains("流量查询"));
        // The typhoon call can come after the modules, so it is awaited on its own.
        assertTrue(Phone.await(() -> hosts.backend.calls().contains("weather/getTyphoonInfoV1"), 5000));
    }

    @Test
    public void aLoggedInStartReachesTheShellWhoseTabsEachOpenTheirPage() throws Exception {
        Backend.User user = loggedIn("13800000011", 0);
        Phone.onMobileData();
        MainActivity main = (MainActivity) start(MainActivity.class);

        // The shell has connected RongIM as this user once its current user id equals the backend
        // uid as a string.
        assertTrue(Phone.await(() -> String.valueOf(user.uid).equals(RongIM.getInstance().getCurrentUserId()), 10000));
        assertTrue(hosts.backend.calls().contains("user/autoLoginV1"));
        assertEquals(MainFragment.class, main.getFrontFragmentCls());
        // tabs[i] and pages[i] pair up, and home comes last so the shell ends on the page it
        // started with.
        int[] tabs = {R.id.rbtn_main_address_book, R.id.rbtn_main_chat, R.id.rbtn_main_my, R.id.rbtn_main_home};
        Class<?>[] pages = {AddressBookFragment.class, ChatFragment.class, MyFragment.class, MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // A condition that never holds just lets 200 ms pass for the fragment switch.
            Phone.await(() -> false, 200);
            Fragment front = null;
            // Fragments of other classes are ignored, and if several page fragments are visible,
            // the last one in the manager's list wins.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden() && Arrays.asList(pages).contains(f.getClass())) front = f;
            }
            assertNotNull(front);
            assertEquals(pages[i], front.getClass());
            // Being the unhidden fragment is not enough; its view must also be on screen.
            assertTrue(pages[i] + " shows its page", front.getView() != null && front.getView().isShown());
        }
    }

    @Test
    public void theLoggedInHomeShowsTheUsersFlowAndTheWeatherOfTheAreasSubscribed() throws Exception {
        Backend.User user = loggedIn("13800000012", 3);
        FlowApi flow = FlowApi.of(hosts.backend);
        flow.addPackage(user, "1G", 1024, inDays(30));
        flow.addSession(user, new Date(System.currentTimeMillis() - 3600000), 30, 23.5);
        WeatherApi.of(hosts.backend).subscribe(user, 2);
        Phone.onMobileData();
        Activity main = start(MainActivity.class);

        // "剩1000.5M" is the 1024 package less the 23.5 of the first session.
        assertTrue(Phone.await(() -> Phone.texts(main).contains("剩1000.5M"), 15000));
        // Only the subscribed area (渤海渔场) is summed up, not every area.
        assertTrue(Phone.await(() -> Phone.texts(main).stream().anyMatch(t -> t.startsWith("渤海渔场 ")
                && !t.contains("；")), 10000));

        // Later the app sends its cached module times (JSON) in the query: a refresh and the next start show
        // what the backend holds now.
        hosts.backend.home.setNews("渔港新增冷库");
        flow.addSession(user, new Date(System.currentTimeMillis() - 1800000), 30, 100.5);
        // The home is allowed to finish its current load before the pull-to-refresh starts.
        NewsTest.awaitSettled(main);
        ((SwipeRecyclerView) main.findViewById(R.id.swpie_view)).autoRefresh();
        // The second session brings the total used to 23.5 + 100.5 = 124, and 1024 − 124 = 900
        // gives "剩900M".
        assertTrue(Phone.await(() -> Phone.texts(main).containsAll(Arrays.asList("渔港新增冷库", "剩900M")), 10000));
        NewsTest.awaitSettled(main);
        // The first MainActivity is sent to the back before the app is started again.
        WeatherTest.toBack(main);
        hosts.backend.home.setNews("台风过后渔船陆续出港");
        // The first start asked for the calls tab's permissions: that is not the next start's screen.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        Activity again = start(MainActivity.class);
        // The second start must show the news set after the refresh, so it reflects what the
        // backend holds, not only the cache.
        assertTrue(Phone.await(() -> Phone.texts(again).contains("台风过后渔船陆续出港")
                && Phone.texts(again).stream().anyMatch(t -> t.startsWith("渤海渔场 ")), 15000));
    }

    /** A user whose real-name check is under review gets the backend's verdict, and a verified user sees the flow. */
    @Test
    public void aUserUnderReviewIsUpdatedFromTheBackend() throws Exception {
        Backend.User user = loggedIn("13800000014", 2);
        // The app's saved user starts with checkStatus 2 while the backend user is at 3 with a
        // real name and ID set, and the await below passes once the app has taken the backend's
        // status.
        user.checkStatus = 3;
        user.realName = "李海";
        user.idCard = "330902199001010018";
        FlowApi.of(hosts.backend).addPackage(user, "300M", 300, inDays(30));
        Phone.onMobileData();
        Activity main = start(MainActivity.class);

        assertTrue(Phone.await(() -> UserUtil.isUserChceked(), 10000));
        assertEquals("李海", UserUtil.getUserInfo(main).getRealName());
        ((SwipeRecyclerView) main.findViewById(R.id.swpie_view)).autoRefresh();
        // With no sessions recorded, the refreshed home shows the whole 300 package left.
        assertTrue(Phone.await(() -> Phone.texts(main).contains("剩300M"), 10000));
    }

    /** A refresh that brings the news row a second headline shows it. */
    @Test
    public void aSecondHeadlineShowsAfterARefresh() throws Exception {
        hosts.backend.home.setNews("渔港新增冷库");
        Phone.onMobileData();
        Activity home = start(UnLoginActivity.class);
        assertTrue(Phone.await(() -> Phone.texts(home).contains("渔港新增冷库"), 10000));

        // The backend's news row now has two headlines.
        hosts.backend.home.setNews("渔港新增冷库", "台风过后渔船陆续出港");
        NewsTest.awaitSettled(home);
        ((SwipeRecyclerView) home.findViewById(R.id.swpie_view)).autoRefresh();
        assertTrue(Phone.await(() -> Phone.texts(home).contains("台风过后渔船陆续出港"), 10000));
    }

    /** The current typhoon's badge opens its page. */
    @Test
    public void theTyphoonBadgeOpensItsPage() throws Exception {
        Phone.onMobileData();
        Activity home = start(UnLoginActivity.class);
        // The module content must be on screen before the typhoon badge is touched.
        assertTrue(Phone.await(() -> Phone.texts(home).contains("带鱼 200箱"), 10000));

        View typhoon = home.findViewById(R.id.rl_typhoon);
        assertTrue(typhoon.isShown());
        typhoon.performClick();
        Intent page = Phone.awaitNextActivity(3000);
        assertEquals(WeatherTyphoonActivity.class.getName(), page.getComponent().getClassName());
        // The extras' string form must contain the typhoon page's query, so this checks the URL
        // the page is given.
        assertTrue(page.getExtras().toString().contains("typhoon?no=2612"));
    }

    /** A home answer without modules keeps the cached modules, in the answer's order. */
    @Test
    public void aHomeAnswerWithoutModulesKeepsTheCachedModules() {
        loggedIn("13800000015", 3);
        RemoteHomeSource source = new RemoteHomeSource(App.getInstance());
        // The first answer holds modules with pid 1 and 3 in the order [1,3]; the second has only
        // orders [3,1], so the cached modules come back in that order: 头条 (pid 3), then 活动 (pid
        // 1).
        source.save(HomeDataType.LOGINED, answer("{'orders':[1,3],'modules':[{'pid':1,'title':'活动'},{'pid':3,'title':'头条'}]}"));
        HomeData kept = source.save(HomeDataType.LOGINED, answer("{'orders':[3,1]}"));
        List<String> titles = new ArrayList<>();
        for (HomeModulesInfo module : kept.getModules()) titles.add(module.getTitle());
        assertEquals(Arrays.asList("头条", "活动"), titles);
    }

    /** A cache saved from a home answer without modules still makes the next request. */
    @Test
    public void aCachedAnswerWithoutModulesStillMakesTheNextRequest() throws Exception {
        loggedIn("13800000016", 3);
        RemoteHomeSource source = new RemoteHomeSource(App.getInstance());
        source.save(HomeDataType.LOGINED, answer("{'orders':[1,3]}"));
        List<Object> got = new ArrayList<>();
        // Both onNext and onError add to got, so an error also ends the wait, and the check below
        // then fails with the error shown.
        source.getHomeData(HomeDataType.LOGINED).subscribe(got::add, got::add);
        assertTrue(Phone.await(() -> !got.isEmpty(), 5000));
        assertTrue(got.toString(), got.get(0) instanceof BeanWapper);
    }

    private static BeanWapper<HomeData> answer(String data) {
        // The data is wrapped as localData of a BeanWapper; Gson's fromJson(String) reads
        // leniently, which accepts the single quotes.
        return new Gson().fromJson("{'localData':" + data + "}", new TypeToken<BeanWapper<HomeData>>() {}.getType());
    }

    private static String inDays(int days) {
        // The long constant keeps the product from overflowing int: 30 days is 2,592,000,000 ms,
        // more than an int can hold.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private Activity start(Class<? extends Activity> expected) throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // The launch screen may take up to 15 s to start the next one.
        Intent next = Phone.awaitNextActivity(15000);
        assertNotNull("no screen after the launch screen", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = Phone.open(next);
        // The logged-out home clears the login cache a second after it shows: let that pass here, so it
        // cannot log out the user of the next test.
        if (screen instanceof UnLoginActivity) Phone.await(() -> false, 1500);
        return screen;
    }

    private Backend.User loggedIn(String phone, int checkStatus) {
        Backend.User account = hosts.backend.addUser(phone, "secret1");
        // The check status is set before sign-in so the signed-in user already carries it.
        account.checkStatus = checkStatus;
        return Phone.signIn(hosts, account);
    }
}
