package com.bradatra;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.bradatra.app.App;
import com.bradatra.entites.FlowBillDetailsInfo;
import com.bradatra.entites.IntentInfo;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.FlowApi;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.flow.adapter.FlowBillDetailsAdapter;
import com.bradatra.module.flow.mvp.FlowChartPresenter;
import com.bradatra.module.flow.ui.FlowBillDetailsActivity;
import com.bradatra.module.flow.ui.FlowControlActivity;
import com.bradatra.module.flow.ui.InvalidDRAccountActivity;
import com.bradatra.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Data usage and bill details, computed by the backend from the user's packages and sessions. */
@RunWith(RobolectricTestRunner.class)
public class DataUsageTest {

    private StandInHosts hosts;
    /**
     * Record builder over the backend of the hosts reset in setUp, made again for each test.
     */
    private FlowApi flow;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
        flow = FlowApi.of(hosts.backend);
        FlowChartPresenter.clear();
        Phone.onMobileData();
    }

    @Test
    public void theUsageScreenShowsWhatIsLeftAndTodaysUseComputedFromTheSessions() throws Exception {
        Backend.User user = verifiedUser("13800000101");
        // A 1536 M package is left after 200 M used yesterday and 36 M today: 1536 - 200 - 36 =
        // 1300, the figure checked below.
        flow.addPackage(user, "1.5G", 1536, day(30));
        flow.addSession(user, at(-1), 60, 200);
        // Only this session falls on today, so today's use is 36 M.
        flow.addSession(user, at(0), 30, 36);

        Activity screen = openLink("chuantonghstapp://com.bradatra/checkFlow");
        assertEquals(FlowControlActivity.class, screen.getClass());
        // Waits for the summary line, a label and 1300M joined by a tab, which the screen shows
        // once the backend's totals arrive.
        assertTrue(Phone.texts(screen).toString(), Phone.await(() -> Phone.texts(screen).contains("剩余\t1300M"), 5000));
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.contains("1300M\n剩余流量"));
        assertTrue(texts.toString(), texts.contains("36M\n今日已用"));
        assertTrue(texts.toString(), texts.contains("到期日期 " + day(30)));
        // The totals must come from the backend's flow-total endpoint.
        assertTrue(hosts.backend.calls().contains("user/getUserFlowTotalV1"));
    }

    @Test
    @Config(qualifiers = "h6000dp")
    public void billDetailsPageThroughTheSessionsNewestFirstWithTheMonthTotals() throws Exception {
        Backend.User user = verifiedUser("13800000102");
        flow.addPackage(user, "5.0G", 5120, day(30));
        // Twelve sessions of 1 M to 12 M, 1 to 12 minutes old; this month's total is 1 + 2 + ... +
        // 12 = 78.
        for (int i = 1; i <= 12; i++) flow.addSession(user, new Date(System.currentTimeMillis() - i * 60000L), 1, i);
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        previous.set(Calendar.DAY_OF_MONTH, 15);
        // A 100 M session on the 15th of last month gives the last-month total of 100 and is the
        // oldest row.
        flow.addSession(user, previous.getTime(), 90, 100);

        Activity usage = Robolectric.buildActivity(FlowControlActivity.class).setup().get();
        usage.findViewById(R.id.ll_flow_bill_detail).performClick();
        Intent next = Phone.awaitNextActivity(2000);
        assertEquals(FlowBillDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity bill = Phone.open(next);

        // Newest first, so the first page starts with the 1 M session.
        assertTrue(Phone.await(() -> rows(bill).contains("消费：1M"), 5000));
        assertTrue(Phone.texts(bill).toString(), Phone.texts(bill).contains("78\n本月(M)"));
        assertTrue(Phone.texts(bill).contains("100\n上月(M)"));

        // The 11 M row must not be on the first page.
        assertFalse(rows(bill).contains("消费：11M"));
        tapLoadMore(bill);
        assertTrue(rows(bill).toString(), Phone.await(() -> rows(bill).contains("消费：12M"), 5000));
        tapLoadMore(bill);
        assertTrue(rows(bill).toString(), Phone.await(() -> rows(bill).contains("消费：100M"), 5000));
        // Three bill-list requests in total, one for the first page and one for each footer tap;
        // three plus one equals the 4 expected.
        assertEquals(4, hosts.backend.calls().stream().filter("user/getInternetDetailsListV2"::equals).count() + 1);
    }

    /** The bill's adapter (a header, then the rows) reports appended and added rows as inserted, and keeps its own list. */
    @Test
    public void theBillAdapterReportsAddedRowsAsInsertedAndKeepsItsOwnList() {
        FlowBillDetailsAdapter adapter = new FlowBillDetailsAdapter(App.getInstance());
        // Each change the adapter reports is recorded as a string, in order.
        List<String> told = NewsTest.notifications(adapter);
        // A refresh reports the whole list as changed.
        adapter.refresh(Arrays.asList(new FlowBillDetailsInfo(), new FlowBillDetailsInfo()));
        // Row 0 is the header, so after 2 rows the 3 loaded rows are inserted from position 3.
        adapter.loadMore(Arrays.asList(new FlowBillDetailsInfo(), new FlowBillDetailsInfo(), new FlowBillDetailsInfo()));
        adapter.add(new FlowBillDetailsInfo());
        // add fills position 6, after the header and 5 rows, and loadData then fills position 7.
        adapter.loadData(new FlowBillDetailsInfo());
        assertEquals(Arrays.asList("all", "inserted 3+3", "inserted 6+1", "inserted 7+1"), told);
        // Refreshing with the adapter's own list must not empty it: the header plus 7 rows make 8
        // items.
        adapter.refresh(adapter.getDatas());
        assertEquals(8, adapter.getItemCount());
    }

    /** An unverified user is sent to the real-name check instead of the usage screen. */
    @Test
    public void anUnverifiedUserIsSentToTheRealNameCheck() throws Exception {
        // Signed in by phone alone, without the checkStatus value that verifiedUser sets.
        Phone.signIn(hosts, "13800000103");

        Activity screen = Robolectric.buildActivity(FlowControlActivity.class).setup().get();
        // The usage screen finishes at once for this user.
        assertTrue(screen.isFinishing());
        Intent next = Phone.awaitNextActivity(2000);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("PersonalUncheckedActivity"));
        // The usage screen sends the user away before asking the backend for flow info.
        assertFalse(hosts.backend.calls().contains("user/getFlowInfoV1"));
    }

    /** No packages and no sessions: nothing left, an empty chart and an empty bill. */
    @Test
    public void withoutRecordsTheScreensShowNothingLeftAndAnEmptyBill() throws Exception {
        verifiedUser("13800000104");

        Activity screen = Robolectric.buildActivity(FlowControlActivity.class).setup().get();
        // Allowed 10 s, a longer wait than the other tests give the usage screen.
        assertTrue(Phone.await(() -> Phone.texts(screen).contains("0M\n剩余流量"), 10000));
        // With no packages the screen must not show its package section.
        assertFalse(Phone.texts(screen).contains("我的流量包"));

        Activity bill = Robolectric.buildActivity(FlowBillDetailsActivity.class).setup().get();
        assertTrue(Phone.texts(bill).toString(), Phone.await(() -> Phone.texts(bill).contains("0\n本月(M)"), 5000));
        // No sessions means no cost rows at all.
        assertTrue(rows(bill).isEmpty());
    }

    @Test
    public void theInvalidAccountScreenOffersCustomerService() throws Exception {
        verifiedUser("13800000105");
        // A plain Activity serves only as the context that launches the screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        InvalidDRAccountActivity.launch(from);
        Activity invalid = Phone.open(Phone.awaitNextActivity(2000));
        assertTrue(Phone.texts(invalid).contains("联系客服"));
    }

    /** The cost texts of the bill rows, in list order. */
    private static List<String> rows(Activity bill) {
        List<String> out = new java.util.ArrayList<>();
        // Bill rows are recognised by the prefix of their cost text; all other texts are skipped.
        for (String t : Phone.texts(bill)) if (t.startsWith("消费：")) out.add(t);
        return out;
    }

    /** Taps the footer that a list too short to scroll shows while more pages are left. */
    private static void tapLoadMore(Activity bill) throws Exception {
        View footer = bill.findViewById(R.id.txt_footer_view);
        // The footer is polled as visible, since it only shows once a page has arrived and more
        // pages are left.
        assertTrue(Phone.await(() -> footer.getVisibility() == View.VISIBLE, 3000));
        footer.performClick();
    }

    static Backend.User verifiedUser(String phone) {
        StandInHosts hosts = Phone.hosts();
        Backend.User user = hosts.backend.addUser(phone, "secret1");
        // The status value that lets the usage screen open for the user in these tests, instead of
        // sending them away as happens to the user signed in without it.
        user.checkStatus = 3;
        return Phone.signIn(hosts, user);
    }

    /** Follows an internal link as the app does (AppUtils.intent), through DeepLinkActivity, to its screen. */
    static Activity openLink(String url) throws Exception {
        // The link goes out as the app sends it, producing an intent with no fixed class.
        AppUtils.intent(App.getInstance(), new IntentInfo(url, true, false));
        Intent view = Phone.awaitNextActivity(2000);
        assertNotNull(view);
        ResolveInfo info = App.getInstance().getPackageManager().resolveActivity(view, 0);
        assertNotNull("nothing handles " + view, info);
        // The package manager's match for the link is pinned on the intent so Phone.open can build
        // the handling screen.
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Phone.open(view);
        // The handling screen then starts the link's target screen, which is what this method
        // returns.
        Intent next = Phone.awaitNextActivity(2000);
        assertNotNull(next);
        return Phone.open(next);
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Formats the date as year-month-day in the US locale; day(30) is thirty days from today.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** A minute before now, on the day offset from today. */
    static Date at(int dayOffset) {
        Calendar c = Calendar.getInstance();
        // The minute is taken off first so that at(0) lies in the past but still today, unless the
        // test runs in a day's first minute.
        c.add(Calendar.MINUTE, -1);
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return c.getTime();
    }
}
