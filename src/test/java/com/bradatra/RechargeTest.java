/*
 * Robolectric tests of recharge. They cover buying online packages and VoIP plans, paying with
 * recharge cards, the records list, and the recharge web page's JavaScript bridge with WeChat and
 * Alipay. setUp signs in one user, and the tests read that user's orders, cards and credited flow
 * back through the RechargeApi view of the backend. Screens are opened the way the app opens them,
 * through internal links that the deep-link screen forwards, as openLink does. They are then
 * driven by clicks and checked through visible texts, toasts and the WebView's last evaluated
 * JavaScript. Every payment here ends unpaid, so the tests assert that each order was recorded
 * with paid false.
 */
package com.bradatra;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.constants.UriConstant;
import com.bradatra.entites.IntentInfo;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.RechargeApi;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.util.AppUtils;
import com.bradatra.module.recharge.contract.CardRechargeContract;
import com.bradatra.module.recharge.ui.RechargeCardFragment;
import com.bradatra.module.recharge.ui.RechargeActivity;
import com.bradatra.module.recharge.ui.RechargeOnlineFragement;
import com.bradatra.module.recharge.ui.RechargeWebActivity;
import com.bradatra.wxapi.WXPayEntryActivity;
import com.rennolix.library.view.InputEditText;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge with packages, plans and cards; the records; payments from the recharge web page. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * PAY_PAGE is the URL the web screen must load and the one passed to onPageFinished; ORDER_URL
     * is what the page's createOrder call is given.
     */
    private static final String PAY_PAGE = "http://api.marinelink.example:18000/appStatic/recharge";
    private static final String ORDER_URL = "http://api.marinelink.example:18000/api/user/setRechargeFlowWithAlipayV1";

    private StandInHosts hosts;
    private RechargeApi recharge;
    private Backend.User user;

    @Before
    public void setUp() throws Exception {
        hosts = Phone.hosts();
        hosts.reset();
        // The recharge view is reset separately from the hosts, so cards, orders and flow start
        // again for each test.
        recharge = RechargeApi.of(hosts.backend);
        recharge.reset();
        user = Phone.signIn(hosts, "13800000011");
        Phone.onMobileData();
        App.getInstance().mNetMode = ModemConnection.NetMode.LAND;
    }

    @Test
    public void whenAPackageIsChosenItIsOrderedAndTheUnpaidPaymentIsShown() throws Exception {
        Activity screen = openRecharge();
        // Packages load asynchronously; waiting for one package text shows the list has arrived
        // before the price text is read.
        assertTrue(Phone.await(() -> Phone.texts(screen).contains("500M"), 5000));
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.contains("售价：45元"));

        GridView grid = screen.findViewById(R.id.grid_view);
        // Child 1 is the grid's second package; the comboId "f500" asserted below confirms which
        // package that is.
        grid.getChildAt(1).performClick();
        screen.findViewById(R.id.btn_ali_pay).performClick();

        // Allows up to 15 s for the order request and the payment attempt to finish with the
        // failure toast.
        assertTrue(Phone.await(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()), 15000));
        List<RechargeApi.Order> orders = recharge.ordersOf(user.phone);
        assertEquals(1, orders.size());
        assertEquals("f500", orders.get(0).comboId);
        assertFalse(orders.get(0).paid);
    }

    @Test
    public void aVoipPlanIsShownAndItsPaymentEndsUnpaid() throws Exception {
        Activity screen = openRecharge();
        screen.findViewById(R.id.rbtn_flow_buy_voip).performClick();
        Fragment voip = page(screen, false);
        assertTrue(Phone.await(() -> Phone.texts(screen).containsAll(Arrays.asList("160元", "固话年费", "船载固话")), 5000));

        // The button is looked up inside the VoIP page's own view, because the packages page has a
        // button with the same id.
        voip.getView().findViewById(R.id.btn_ali_pay).performClick();
        assertTrue(Phone.await(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()), 15000));
        List<RechargeApi.Order> orders = recharge.ordersOf(user.phone);
        assertEquals(1, orders.size());
        assertEquals("v160", orders.get(0).comboId);
        // The order records both the plan's comboId and its VoIP type.
        assertEquals("2", orders.get(0).voipType);
        assertFalse(orders.get(0).paid);
    }

    /** Recreated (turned), the screen keeps one copy of each page: the tab chosen is the only page shown. */
    @Test
    public void aRecreatedScreenShowsOnlyTheChosenPage() throws Exception {
        // setup() runs the full lifecycle before recreate(), so recreation starts from a fully
        // shown screen.
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        controller.recreate();
        Fragment card = cardTab(controller.get());
        // Equality with a one-element list shows that no second visible page survived the
        // recreation.
        assertEquals(Arrays.asList(card), shown(controller.get()));
    }

    /** The recharge web page orders through the JS bridge; the Alipay payment ends unpaid and the page is told. */
    @Test
    public void aWebPagesOrderReachesThePaymentAndEndsUnpaid() throws Exception {
        WebView web = openPayPage();
        // onPageFinished in openPayPage sends initData with the phone and pay mode '0', since no
        // payment has been made yet.
        assertEquals("javascript:appUseFunction.initData('" + user.phone + "','0')", shadowOf(web).getLastEvaluatedJavascript());

        // Pay type "1" is the one that ends in the Alipay payment.
        order(web, "1", "f100");
        // Only the prefix is matched, because the error code and text after the pay type are not
        // fixed by this test.
        assertTrue(Phone.await(() -> js(web).startsWith("javascript:appUseFunction.payError('1',"), 15000));
        List<RechargeApi.Order> orders = recharge.ordersOf(user.phone);
        assertEquals(1, orders.size());
        assertEquals("f100", orders.get(0).comboId);
        assertFalse(orders.get(0).paid);
        // The next page learns the pay mode used last.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAY_PAGE);
        assertEquals("javascript:appUseFunction.initData('" + user.phone + "','1')", js(web));
    }

    /** Without the WeChat app no order is made; an order the backend refuses reaches the page with its reason. */
    @Test
    public void ordersThatCannotBePaidEndInThePagesPayError() throws Exception {
        // Pay type "2" needs WeChat, which is not installed here, so the app answers with code
        // -101 before any order is made.
        WebView web = openPayPage();
        order(web, "2", "f100");
        assertTrue(Phone.await(() -> js(web).equals("javascript:appUseFunction.payError('2','-101','请先安装微信客户端')"), 2000));
        // "f999" names no package; the backend's refusal reaches the page with code '1' and its
        // reason, and no order is stored.
        order(web, "1", "f999");
        assertTrue(Phone.await(() -> js(web).equals("javascript:appUseFunction.payError('1','1','套餐不存在')"), 5000));
        assertTrue(recharge.ordersOf(user.phone).isEmpty());
    }

    /**
     * WeChat's answer reaches the page (a success only as this test delivers it); pay links are taken from the page:
     * WeChat's need the app, Alipay's go to the Alipay SDK.
     */
    @Test
    public void weChatResultsReachThePageAndPayLinksAreTakenFromIt() throws Exception {
        WebView web = openPayPage();
        // The entry activity is built with an empty intent, and its onResp is then called
        // directly.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        PayResp resp = new PayResp();
        // errCode -2 is reported to the page as a cancelled payment, and the entry activity
        // finishes itself.
        resp.errCode = -2;
        ((WXPayEntryActivity) entry).onResp(resp);
        assertEquals("javascript:appUseFunction.payError('2','-2','取消支付')", js(web));
        assertTrue(entry.isFinishing());

        // A new entry activity is needed because the first one is finishing; the same PayResp is
        // reused with a success code and a transaction id.
        entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        resp.errCode = 0;
        resp.transaction = "wx-tx-1";
        ((WXPayEntryActivity) entry).onResp(resp);
        assertEquals("javascript:appUseFunction.paySuccess('2','wx-tx-1')", js(web));

        // With checkActivities(true), starting an intent that no activity resolves fails, so the
        // WeChat pay link leads to the install toast.
        shadowOf(App.getInstance()).checkActivities(true);
        // true means the WebView client handled the link itself instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx1"));
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://mclient.alipay.com/cashier/"
                + "mobilepay.htm?alipay_exterface_invoke_assign_target=invoke_1&alipay_exterface_invoke_assign_sign=_1"));
    }

    /** A card credits its flow once and the result is shown; a wrong password or an empty field gets nothing. */
    @Test
    public void aCardCreditsItsFlowOnceAndWrongOrEmptyInputIsRefused() throws Exception {
        // The card has number, password, flow 100 and amount "10.00"; the same values show up
        // later in the result screen and in the flow total.
        recharge.addCard("100000000000002", "654321", "100", "10.00");
        Activity screen = openRecharge();
        Fragment card = cardTab(screen);

        rechargeWithCard(card, "100000000000002", "000000");
        assertTrue(Phone.await(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A wrong password must leave the card unused so that it can still be redeemed afterwards.
        assertFalse(recharge.card("100000000000002").used);

        rechargeWithCard(card, "100000000000002", "654321");
        Intent next = Phone.awaitNextActivity(5000);
        assertNotNull(next);
        List<String> texts = Phone.texts(Phone.open(next));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(user.phone, "10.00 元", "100M", "充值卡")));
        // Flow is credited once, at the card's value of 100; the card number field is cleared
        // after success.
        assertEquals(100, recharge.flowOf(user.phone));
        assertEquals("", input(card, R.id.edit_input_card_num).getText());
        // The page's presenter asks again what was paid to the phone (user/getPayFlowV1).
        Field presenter = com.rennolix.library.fragment.BaseFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        ((CardRechargeContract.Presenter) presenter.get(card)).getPayFlow(user.phone);
        // Asking again opens another result screen, which must show the same phone, amount, flow
        // and card type.
        List<String> paid = Phone.texts(Phone.open(Phone.awaitNextActivity(5000)));
        assertTrue(paid.toString(), paid.containsAll(Arrays.asList(user.phone, "10.00 元", "100M", "充值卡")));
        // A second use of the same card is refused, and the flow total stays at 100.
        rechargeWithCard(card, "100000000000002", "654321");
        assertTrue(Phone.await(() -> "该充值卡已被使用".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(100, recharge.flowOf(user.phone));

        rechargeWithCard(card, "", "654321");
        // The toast is asserted without waiting, which shows that empty fields are refused on the
        // spot, before any request.
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        rechargeWithCard(card, "100000000000002", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(100, recharge.flowOf(user.phone));
    }

    @Test
    public void theRecordsListTheRechargesAndShowADealsDetails() throws Exception {
        hosts.backend.addUser("13800000012", "secret2");
        recharge.addCard("100000000000003", "111111", "200", "20.00");
        recharge.addCard("100000000000004", "222222", "500", "50.00");
        Activity screen = openRecharge();
        Fragment card = cardTab(screen);
        rechargeWithCard(card, "100000000000003", "111111");
        assertTrue(Phone.await(() -> recharge.flowOf(user.phone) == 200, 5000));
        // The mobile number field sends the second card's flow to the other registered number
        // instead of the signed-in one.
        input(card, R.id.edit_input_mobile_num).setInputText("13800000012");
        rechargeWithCard(card, "100000000000004", "222222");
        assertTrue(Phone.await(() -> recharge.flowOf("13800000012") == 500, 5000));
        while (Phone.awaitNextActivity(100) != null) ;

        // Earlier started screens were drained by the loop above, so awaitNextActivity now returns
        // the records screen.
        shadowOf(screen).clickMenuItem(R.id.id_recharge_record);
        Activity records = Phone.open(Phone.awaitNextActivity(2000));
        assertTrue(Phone.await(() -> Phone.texts(records).containsAll(
                Arrays.asList("充值卡-13800000012", "充值卡-" + user.phone)), 5000));

        // The filter: only the recharges of this phone's own number.
        shadowOf(records).clickMenuItem(R.id.menu_filter);
        // The filter popup is held in a private helper field, and that helper holds the
        // PopupWindow in its own private field; both are read by reflection.
        Object popup = field(field(records, "mRechargeRecordPopWindow"), "popupWindow");
        View own = ((PopupWindow) popup).getContentView().findViewById(R.id.ctxt_own);
        // The option is triggered by a raw ACTION_UP touch event rather than by performClick.
        own.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(Phone.await(() -> Phone.texts(records).contains("交易记录(本机)")
                && Phone.texts(records).contains("充值卡-" + user.phone)
                && !Phone.texts(records).contains("充值卡-13800000012"), 5000));
        // The filtered list is fetched from the backend through getOrderLogListV2.
        assertTrue(hosts.backend.calls().contains("user/getOrderLogListV2"));

        // Climbs from the matching text view to the direct child of the RecyclerView, the row that
        // takes the click.
        View row = Phone.find(records.getWindow().getDecorView(), "充值卡-" + user.phone);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent next = Phone.awaitNextActivity(2000);
        // The list's pull-to-refresh header keeps animating while the looper idles: take it off the window.
        ((ViewGroup) records.findViewById(android.R.id.content)).removeAllViews();
        Activity details = Phone.open(next);
        // The user's first order holds the serial that the details screen must show.
        String serial = recharge.ordersOf(user.phone).get(0).serial;
        assertTrue(Phone.texts(details).toString(), Phone.texts(details).containsAll(Arrays.asList("200M", user.phone, "20.00元", serial)));
    }

    /** The pages of a screen that are shown. */
    private static List<Fragment> shown(Activity screen) {
        // Only pages with isVisible() true are kept, so pages that are added but hidden do not
        // count.
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) out.add(f);
        }
        return out;
    }

    /** Opens the recharge web page through its internal link and lets it finish loading. */
    private WebView openPayPage() throws Exception {
        // PAY_PAGE is URL-encoded so that the whole address fits into a single path segment of the
        // internal link.
        Activity page = openLink("chuantonghstapp://com.bradatra/flowWebRecharge/" + URLEncoder.encode(PAY_PAGE, "utf-8"));
        assertTrue(page instanceof RechargeWebActivity);
        WebView web = WebTest.webView(page);
        assertEquals(PAY_PAGE, shadowOf(web).getLastLoadedUrl());
        // Finishing the load triggers the initData script that the tests then read.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAY_PAGE);
        return web;
    }

    /** The page's script creating an order of a package for the user's phone. */
    private void order(WebView web, String payType, String comboId) throws Exception {
        // The request body is built as JSON by string concatenation from the user's phone and the
        // comboId.
        WebTest.callJs(web, "android", "createOrder", payType, "post", ORDER_URL,
                "{\"phone\":\"" + user.phone + "\",\"comboId\":\"" + comboId + "\"}", user.phone);
    }

    private static String js(WebView web) {
        // String.valueOf turns a missing script into "null", so equals and startsWith in the
        // polling lambdas do not throw before any script has run.
        return String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
    }

    /** The online page for packages (true) or VoIP plans (false). */
    private static Fragment page(Activity screen, boolean flow) throws Exception {
        // The 100 ms wait lets pending fragment transactions run before the fragments are listed.
        Phone.await(() -> false, 100);
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // The FLOW_TYPE argument tells the two online pages apart: true for packages, false
            // for VoIP plans.
            if (f instanceof RechargeOnlineFragement && f.getArguments().getBoolean(RechargeOnlineFragement.FLOW_TYPE) == flow) return f;
        }
        throw new AssertionError("no online page");
    }

    /** Switches to the recharge card tab and returns its page. */
    private static Fragment cardTab(Activity screen) throws Exception {
        // The first RechargeCardFragment found is returned; the recreation test relies on there
        // being only one to show.
        screen.findViewById(R.id.rbtn_flow_buy_card).performClick();
        Phone.await(() -> false, 100);
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof RechargeCardFragment) return f;
        }
        throw new AssertionError("no card page");
    }

    private static void rechargeWithCard(Fragment card, String number, String password) throws Exception {
        Phone.await(() -> false, 40); // as between two taps: the looper runs, ButterKnife takes clicks again
        input(card, R.id.edit_input_card_num).setInputText(number);
        input(card, R.id.edit_input_card_pwd).setInputText(password);
        card.getView().findViewById(R.id.btn_recharge).performClick();
    }

    /**
     * The page's view must already exist, so call this only after the page has been shown.
     */
    private static InputEditText input(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Opens the recharge screen as the home menu does, through the app's internal link. */
    private Activity openRecharge() throws Exception {
        return openLink(UriConstant.PATH_FLOW_RECHARGE);
    }

    /** Follows an internal link: the system hands it to the deep-link screen, which opens its target. */
    static Activity openLink(String url) throws Exception {
        AppUtils.intent(App.getInstance(), new IntentInfo(url, true, false));
        Intent link = Phone.awaitNextActivity(2000);
        assertNotNull(link);
        // Sets an explicit class from the manifest resolution, so Phone.open can build the
        // deep-link activity that receives the link.
        link.setClassName(App.getInstance(), App.getInstance().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Phone.open(link);
        // The deep-link screen then starts the real target, and that second intent is the one
        // opened and returned.
        Intent next = Phone.awaitNextActivity(2000);
        assertNotNull(next);
        return Phone.open(next);
    }
}
