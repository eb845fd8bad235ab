package com.bradatra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bradatra.app.App;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.hosts.WeatherApi;
import com.bradatra.module.login.helper.WeatherHelper;
import com.bradatra.module.weather.FeedbackHelper;
import com.bradatra.module.weather.activity.MyWeatherDetailesActivity;
import com.bradatra.module.weather.activity.MyWeatherListActivity;
import com.bradatra.module.weather.activity.WeatherFeedbackActviity;
import com.bradatra.module.weather.activity.WeatherSubscibeActivity;
import com.bradatra.entites.CacheWeatherDetailsInfo;
import com.bradatra.entites.SevenDaysWeather;
import com.bradatra.module.weather.WeatherUtil;
import com.bradatra.util.UserUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.litepal.crud.DataSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import static com.bradatra.Phone.find;
import static com.bradatra.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Weather subscription, list, details, seven days, sharing and feedback, through the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    private StandInHosts hosts;
    private WeatherApi weather;

    @Before
    public void setUp() throws Exception {
        hosts = Phone.hosts();
        hosts.reset();
        weather = WeatherApi.of(hosts.backend);
        Phone.onMobileData();
        // The app's user and database outlive a test: start logged out, without weather caches.
        UserUtil.resetUseInfo();
        WeatherUtil.deleteAll();
        DataSupport.deleteAll(CacheWeatherDetailsInfo.class);
        DataSupport.deleteAll(SevenDaysWeather.class);
    }

    /**
     * ButterKnife ignores clicks until the main looper re-enables them after the last one; a test that ended
     * right after a click (its looper is reset) would leave them off for the next test.
     */
    static void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aUserSubscribesAnAreaAndSeesItsWeatherDetailsAndSevenDays() throws Exception {
        Backend.User user = Phone.signIn(hosts, "13800000011");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        Activity subscribe = open(tapWeatherRow(home), WeatherSubscibeActivity.class);
        RecyclerView areas = recycler(subscribe);
        assertTrue(Phone.await(() -> texts(subscribe).contains("渤海渔场"), 5000));
        subscribe.findViewById(R.id.txt_finish).performClick();
        assertEquals("no area chosen", "至少选择一个区域", ShadowToast.getTextOfLatestToast());
        enableClicks();
        tap(areas, "浙江");
        Phone.await(() -> false, 300);
        tap(areas, "渤海渔场");
        assertTrue("the footer row names itself", texts(subscribe).contains("天气反馈"));
        subscribe.findViewById(R.id.txt_finish).performClick();

        Activity list = open(Phone.awaitNextActivity(5000), MyWeatherListActivity.class);
        assertEquals(Arrays.asList(11, 2), weather.subscriptionsOf(user));
        assertTrue(Phone.await(() -> texts(list).containsAll(Arrays.asList("浙江沿岸", "渤海渔场")), 5000));
        assertEquals("a subscriber's weather row opens the list",
                MyWeatherListActivity.class.getName(), tapWeatherRow(home).getComponent().getClassName());

        tap(recycler(list), "渤海渔场");
        Activity details = open(Phone.awaitNextActivity(5000), MyWeatherDetailesActivity.class);
        assertTrue(Phone.await(() -> texts(details).contains("七天预报"), 5000));
        assertTrue(texts(details).toString(), texts(details).containsAll(Arrays.asList("渤海渔场", "今天白天", "阵风")));

        details.findViewById(R.id.txt_seven_days).performClick();
        Dialog sevenDays = ShadowDialog.getLatestDialog();
        assertTrue(sevenDays.isShowing());
        String outlook = texts(sevenDays.getWindow().getDecorView()).get(0);
        assertEquals(7, outlook.split("\n").length);
        assertTrue(outlook, outlook.startsWith(new SimpleDateFormat("MM月dd日", Locale.US).format(new Date())));
    }

    /** The detail's share draws the screen into a picture and hands it to WeChat as an image. */
    @Test
    public void aWeatherDetailIsSharedToWeChatAsAPictureOfTheScreen() throws Exception {
        Activity details = open(firstAreasDetail("13800000014", 2), MyWeatherDetailesActivity.class);
        assertTrue(Phone.await(() -> texts(details).contains("七天预报"), 5000));
        installWeChat();

        details.findViewById(R.id.img_share).performClick();
        // The picture is made on the fragment's own thread; the share panel follows it.
        assertTrue(Phone.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10000));
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("微信好友", "微信朋友圈"), Arrays.asList(shadowOf(panel).getItems()));
        shadowOf(panel).clickOnItem(0);

        Intent toWeChat = Phone.awaitNextActivity(5000);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        byte[] image = ((WXImageObject) req.message.mediaObject).imageData;
        int padding = details.getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        assertEquals("the detail screen framed by the padding", details.findViewById(R.id.rl_share_view).getWidth()
                + 2 * padding, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
    }

    /** A logged-out phone keeps its areas itself and asks for them by id; they go to the account at login. */
    @Test
    public void aLoggedOutSubscriptionStaysOnThePhoneAndIsSyncedAtLogin() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Activity subscribe = open(tapWeatherRow(home), WeatherSubscibeActivity.class);
        assertTrue(Phone.await(() -> texts(subscribe).contains("舟山"), 5000));
        tap(recycler(subscribe), "舟山");
        subscribe.findViewById(R.id.txt_finish).performClick();

        Activity list = open(Phone.awaitNextActivity(5000), MyWeatherListActivity.class);
        assertTrue(Phone.await(() -> texts(list).contains("舟山渔场"), 5000));
        assertTrue(hosts.backend.calls().contains("weather/getListV1"));

        Backend.User user = Phone.signIn(hosts, "13800000012");
        assertEquals(new ArrayList<Integer>(), weather.subscriptionsOf(user));
        Robolectric.buildActivity(WeatherSubscibeActivity.class).setup();
        assertTrue(Phone.await(() -> weather.subscriptionsOf(user).equals(Collections.singletonList(1)), 5000));
    }

    /** A tapped area shows its check mark at once and joins 我的关注, above the fishing grounds' title. */
    @Test
    public void aTappedAreaIsCheckedAndJoinsMyFollows() throws Exception {
        Activity subscribe = Phone.open(new Intent(App.getInstance(), WeatherSubscibeActivity.class));
        assertTrue(Phone.await(() -> texts(subscribe).contains("舟山"), 5000));
        RecyclerView areas = recycler(subscribe);
        tap(areas, "舟山");
        Phone.await(() -> false, 300);
        assertTrue("the tapped area shows its check mark", ((CheckedTextView) find(areas, "舟山")).isChecked());
        assertTrue("under 我的关注", position(areas, "舟山") < position(areas, "渔场"));
    }

    /** After the detail screen turns (it is made again), its share still draws the page shown. */
    @Test
    public void aWeatherDetailIsStillSharedAfterTheScreenTurns() throws Exception {
        Intent intent = firstAreasDetail("13800000015", 2);
        assertEquals(MyWeatherDetailesActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MyWeatherDetailesActivity> controller =
                Robolectric.buildActivity(MyWeatherDetailesActivity.class, intent).setup();
        assertTrue(Phone.await(() -> texts(controller.get()).contains("七天预报"), 5000));
        Phone.await(() -> false, 500); // the first-time guide, 300 ms after the seven days show, has passed
        controller.recreate();
        Activity details = controller.get();
        assertTrue(Phone.await(() -> texts(details).contains("七天预报"), 5000));
        installWeChat();

        details.findViewById(R.id.img_share).performClick();
        assertTrue(Phone.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10000));
        assertEquals(Arrays.asList("微信好友", "微信朋友圈"),
                Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
    }

    /**
     * Every area writes the same picture file: an area shared again after another area's share sends its own
     * page. The other area is shared with the screen turned, so its picture has another width.
     */
    @Test
    public void anAreaSharedAgainAfterAnotherAreaSendsItsOwnPicture() throws Exception {
        ActivityController<MyWeatherDetailesActivity> controller =
                Robolectric.buildActivity(MyWeatherDetailesActivity.class, firstAreasDetail("13800000016", 2, 1)).setup();
        assertTrue(Phone.await(() -> texts(controller.get()).contains("七天预报"), 5000));
        Phone.await(() -> false, 500); // the first-time guide has passed
        installWeChat();

        int first = width(shareToWeChat(controller.get()));
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        ((ViewPager) controller.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue("the other area's picture is wider", width(shareToWeChat(controller.get())) > first);
        RuntimeEnvironment.setQualifiers("+port");
        controller.recreate();
        assertEquals("the first area's own picture", first, width(shareToWeChat(controller.get())));
    }

    /**
     * Only the close button closes the subscribe screen. A touch never clicks the window itself; TalkBack's
     * double tap on the screen's empty part clicks the window's node, which must leave the screen open.
     */
    @Test
    public void aDoubleTapOnTheSubscribeScreensEmptyPartLeavesItOpen() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Activity subscribe = open(tapWeatherRow(home), WeatherSubscibeActivity.class);
        assertTrue(Phone.await(() -> texts(subscribe).contains("舟山"), 5000));
        subscribe.getWindow().getDecorView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null);
        assertFalse("a click on the empty part closed the screen", Phone.await(subscribe::isFinishing, 500));

        subscribe.findViewById(R.id.img_close).performClick();
        assertTrue(subscribe.isFinishing());
    }

    @Test
    public void feedbackMustNotBeEmptyAndIsKeptForTheUser() throws Exception {
        Backend.User user = Phone.signIn(hosts, "13800000013");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView.ViewHolder row = bind(new FeedbackHelper(home).getAdapter(), home);
        row.itemView.performClick();
        Activity feedback = open(Phone.awaitNextActivity(2000), WeatherFeedbackActviity.class);

        feedback.findViewById(R.id.txt_submit).performClick();
        assertEquals("请输入您的需求，谢谢！", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();

        ((TextView) feedback.findViewById(R.id.edit_feed_back)).setText("  渤海渔场的浪高偏小  ");
        feedback.findViewById(R.id.txt_submit).performClick();
        assertTrue(Phone.await(() -> !weather.feedbackOf(user).isEmpty(), 5000));
        assertEquals(Collections.singletonList("渤海渔场的浪高偏小"), weather.feedbackOf(user));
        assertTrue(Phone.await(() -> ((TextView) feedback.findViewById(R.id.edit_feed_back)).length() == 0, 2000));
    }

    /**
     * Opens a screen without frames moving the clock during its full idle: else the list's pull-to-refresh,
     * posted for 300 ms later, could start in it and repost its scroll check forever at the standing clock.
     */
    private static Activity openStill(Intent intent) throws Exception {
        ShadowChoreographer.setPaused(true);
        try {
            return Phone.open(intent);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    /**
     * Like Phone.await but without starting services: a service's creation runs the looper until idle,
     * which a scrolling pull-to-refresh (its check reposts itself at the standing clock) would never end.
     */
    private static boolean settle(java.util.concurrent.Callable<Boolean> condition, long timeoutMs) throws Exception {
        ShadowLooper main = ShadowLooper.shadowMainLooper();
        for (long end = System.currentTimeMillis() + timeoutMs; System.currentTimeMillis() < end && !condition.call(); ) {
            long until = android.os.SystemClock.uptimeMillis() + 20;
            for (int i = 0; i < 1000 && main.getNextScheduledTaskTime().toMillis() != 0
                    && main.getNextScheduledTaskTime().toMillis() <= until; i++) {
                main.runOneTask();
            }
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return condition.call();
    }

    /**
     * Takes a screen's views off the window, as when the next screen covers it: its pull-to-refresh then
     * stops scrolling, so the next screen's start can settle.
     */
    static void toBack(Activity activity) {
        activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
    }

    /** Follows the areas, opens the list and taps its first area: the intent of that area's detail screen. */
    private Intent firstAreasDetail(String phone, Integer... areas) throws Exception {
        weather.subscribe(Phone.signIn(hosts, phone), areas);
        Activity list = openStill(new Intent(App.getInstance(), MyWeatherListActivity.class));
        assertTrue(settle(() -> texts(list).contains("渤海渔场"), 5000));
        toBack(list);
        tap(recycler(list), 0);
        return Phone.awaitNextActivity(5000);
    }

    /** Shares the detail's page to a WeChat friend; returns the picture WeChat gets. */
    private static byte[] shareToWeChat(Activity details) throws Exception {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        details.findViewById(R.id.img_share).performClick();
        assertTrue(Phone.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10000));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent toWeChat = Phone.awaitNextActivity(5000);
        return ((WXImageObject) new SendMessageToWX.Req(toWeChat.getExtras()).message.mediaObject).imageData;
    }

    private static int width(byte[] jpeg) {
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth();
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature("3082")};
        shadowOf(App.getInstance().getPackageManager()).installPackage(weChat);
    }

    /** The home page's weather row, tapped; returns the screen it opens. */
    private static Intent tapWeatherRow(Activity home) {
        bind(new WeatherHelper(home, null).getAdapter(), home).itemView.performClick();
        return Phone.awaitNextActivity(2000);
    }

    @SuppressWarnings("unchecked")
    static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, Activity host) {
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    static Activity open(Intent intent, Class<? extends Activity> expected) throws Exception {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Phone.open(intent);
    }

    static void tap(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
    }

    /** Taps the row of the list that shows the text. */
    static void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** The adapter position of the row of the list that shows the text. */
    private static int position(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAdapterPosition(list.getChildAt(i));
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    static RecyclerView recycler(Activity activity) {
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }
}
