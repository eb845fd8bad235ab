package com.bradatra;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.bradatra.app.App;
import com.bradatra.entites.AppConfigInfo;
import com.bradatra.entites.NewsInfo;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.NewsApi;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.login.ui.UnLoginActivity;
import com.bradatra.module.main.MessagesActivity;
import com.bradatra.module.main.NewsDetailsActivity;
import com.bradatra.module.main.NewsListActivity;
import com.bradatra.module.main.adapter.NewslListAdapter;
import com.bradatra.util.UserUtil;
import com.bradatra.view.HomeHeaderNewsView;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** News list and details with likes, and system messages, over the backend's news endpoints. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private StandInHosts hosts;
    private NewsApi news;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
        news = NewsApi.of(hosts.backend);
        news.reset();
        Phone.onMobileData();
        // Logged out: UserUtil keeps its user in memory across tests, so it is logged out as the app does.
        UserUtil.resetUseInfo();
    }

    @Test
    public void theHomeNewsRowOpensTheListAndAnItemOpensItsDetails() throws Exception {
        news.addNews(7, "Port closed", "Typhoon near the port", "Harbour office");
        news.addNews(8, "Fuel prices", "Fuel is up", "Fleet news");
        Activity home = Phone.open(new Intent(App.getInstance(), UnLoginActivity.class));
        assertTrue(Phone.await(() -> Phone.texts(home).contains("东海伏季休渔今日结束"), 10000));
        awaitSettled(home);
        click(withText(home, "东海伏季休渔今日结束"));

        Activity list = open(NewsListActivity.class);
        assertTrue(Phone.texts(list).toString(), Phone.await(() -> Phone.texts(list).contains("Port closed"), 5000));
        assertTrue(Phone.texts(list).indexOf("Fuel prices") < Phone.texts(list).indexOf("Port closed"));
        click(withText(list, "Port closed"));
        Intent next = Phone.awaitNextActivity(3000);
        assertNotNull(next);
        assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("newsId"));
        // The logged-out home clears the app's cache a second after it shows: let that pass within this test.
        Phone.await(() -> false, 1200);
    }

    @Test
    public void aTapOnTheHomeNewsHeaderOpensTheNewsList() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHeaderNewsView header = new HomeHeaderNewsView(home);
        home.setContentView(header);
        header.findViewById(R.id.group_news).performClick();
        open(NewsListActivity.class);
    }

    /** Scrolled to its end, the list asks the server for older news and shows each of them once below. */
    @Test
    public void theEndOfTheListLoadsOlderNews() throws Exception {
        // Pages of 10, as the backend's config sets them at the start.
        AppConfigInfo.SystemMsg paging = new AppConfigInfo.SystemMsg();
        paging.setPageCount(10);
        UserUtil.saveSystemMsg(App.getInstance(), paging);
        for (int id = 1; id <= 12; id++) news.addNews(id, "News " + id, "Body " + id, "Fleet news");
        Activity list = Phone.open(new Intent(App.getInstance(), NewsListActivity.class));
        assertTrue(Phone.await(() -> Phone.texts(list).contains("News 12"), 5000));
        awaitSettled(list);
        android.support.v7.widget.RecyclerView rows = ((SwipeRecyclerView) list.findViewById(R.id.swpie_view)).getRecyclerView();

        assertTrue(Phone.await(() -> {
            rows.scrollBy(0, 10000);
            return Phone.texts(list).contains("News 1");
        }, 5000));
        Phone.await(() -> false, 1000);
        rows.scrollBy(0, 10000);
        assertEquals(1, Collections.frequency(Phone.texts(list), "News 1"));
        assertEquals(1, Collections.frequency(Phone.texts(list), "News 2"));
        assertEquals(2, Collections.frequency(hosts.backend.calls(), "information/homeV1"));
    }

    /** The list's adapter takes a first page before it is shown, reports a further page as its rows, and keeps its own list. */
    @Test
    public void theListAdapterReportsAPageAsItsRowsAndKeepsItsOwnList() {
        NewslListAdapter adapter = new NewslListAdapter(App.getInstance());
        List<String> told = notifications(adapter);
        adapter.refresh(Arrays.asList(new NewsInfo(), new NewsInfo()));
        adapter.refresh(Arrays.asList(new NewsInfo(), new NewsInfo(), new NewsInfo()), false);
        adapter.refresh(adapter.getDatas());
        assertEquals(5, adapter.getItemCount());
        assertEquals(Arrays.asList("all", "inserted 2+3", "all"), told);
    }

    @Test
    public void theDetailsShowTheNewsAndALikeIsRecorded() throws Exception {
        Backend.User account = Phone.signIn(hosts, "13800000053");
        news.addNews(7, "Port closed", "Typhoon near the port", "Harbour office");
        Activity details = Phone.open(newsDetails("7"));
        assertTrue(Phone.await(() -> Phone.texts(details).contains("点赞(0)"), 5000));
        assertTrue(Phone.texts(details).containsAll(java.util.Arrays.asList("Port closed", "Typhoon near the port")));
        click(details.findViewById(R.id.txt_praise));
        assertTrue(Phone.await(() -> Phone.texts(details).contains("点赞(1)"), 5000));
        assertEquals(Collections.singleton(account.uid), news.likesOf(7));
    }

    @Test
    public void aLikeWhenLoggedOutOpensTheLoginScreenAndRecordsNothing() throws Exception {
        news.addNews(3, "Storm warning", "Stay in port", "Weather office");
        Activity details = Phone.open(newsDetails("3"));
        assertTrue(Phone.await(() -> Phone.texts(details).contains("点赞(0)"), 5000));

        click(details.findViewById(R.id.txt_praise));
        Activity login = open(LoginActivity.class);
        assertTrue(!login.isFinishing());
        assertTrue(!hosts.backend.calls().contains("information/doLikeV1"));
        assertTrue(news.likesOf(3).isEmpty());
        assertTrue(Phone.texts(details).contains("点赞(0)"));
        // The login screen clears the app's cache a second after it shows: let that pass within this test.
        Phone.await(() -> false, 1200);
    }

    @Test
    public void detailsOfAnUnknownOrMissingIdShowNothing() throws Exception {
        Activity bad = Robolectric.buildActivity(NewsDetailsActivity.class, newsDetails("x")).setup().get();
        assertTrue(bad.isFinishing());

        Activity unknown = Phone.open(newsDetails("99"));
        assertTrue(Phone.await(() -> "资讯不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(Phone.texts(unknown).toString(), !Phone.texts(unknown).contains("点赞(0)"));
    }

    @Test
    public void systemMessagesAreListedNewestFirst() throws Exception {
        Phone.signIn(hosts, "13800000052");
        news.addMessage(1, "Welcome aboard", "http://api.marinelink.example:18000/appStatic/m1");
        news.addMessage(2, "Maintenance tonight", "http://api.marinelink.example:18000/appStatic/m2");
        MessagesActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        Activity messages = open(MessagesActivity.class);
        assertTrue(Phone.texts(messages).toString(),
                Phone.await(() -> Phone.texts(messages).contains("Welcome aboard"), 5000));
        assertTrue(Phone.texts(messages).indexOf("Maintenance tonight") < Phone.texts(messages).indexOf("Welcome aboard"));
    }

    /**
     * Waits until the home's pull-to-refresh has ended and no task keeps the main looper busy without the clock
     * moving: its header scrolls back by re-posting itself at once, and Robolectric runs such tasks at a standing
     * clock while it opens the next screen, so a scroll still under way then would never end.
     */
    static void awaitSettled(Activity home) throws Exception {
        SwipeRecyclerView rows = home.findViewById(R.id.swpie_view);
        ShadowLooper main = ShadowLooper.shadowMainLooper();
        assertTrue(Phone.await(() -> {
            for (int i = 0; i < 100 && !rows.isRefreshing(); i++) {
                long next = main.getNextScheduledTaskTime().toMillis();
                if (next == 0 || next > SystemClock.uptimeMillis()) return true;
                main.runOneTask();
            }
            return false;
        }, 10000));
    }

    /** What an adapter tells its list: "all" for a whole change, "inserted 2+3" for 3 rows from position 2. */
    static List<String> notifications(RecyclerView.Adapter<?> adapter) {
        List<String> told = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.add("all");
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + "+" + count);
            }
        });
        return told;
    }

    private static Intent newsDetails(String id) {
        Intent intent = new Intent(App.getInstance(), NewsDetailsActivity.class);
        intent.putExtra("newsId", id);
        return intent;
    }

    /** Opens the next screen the app starts, checking that it is the expected one. */
    static Activity open(Class<? extends Activity> type) throws Exception {
        Intent next = Phone.awaitNextActivity(5000);
        assertNotNull("no screen opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Phone.open(next);
    }

    static View find(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    static View withText(Activity activity, String text) {
        return Phone.find(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view, or the nearest ancestor that takes taps. */
    static void click(View view) {
        assertNotNull(view);
        View target = view;
        while (!target.hasOnClickListeners()) {
            ViewParent parent = target.getParent();
            assertTrue("nothing takes the tap", parent instanceof View);
            target = (View) parent;
        }
        target.performClick();
    }
}
