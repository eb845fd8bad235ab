package com.bradatra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.bradatra.app.App;
import com.bradatra.constants.UriConstant;
import com.bradatra.entites.IntentInfo;
import com.bradatra.entites.UserInfo;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.RechargeApi;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J13: recharge with packages, plans and cards; the records. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private StandInHosts hosts;
    private RechargeApi recharge;
    private Backend.User user;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
        recharge = RechargeApi.of(hosts.backend);
        recharge.reset();
        user = hosts.backend.signIn(hosts.backend.addUser("13800000011", "secret1"));
        UserUtil.saveUserInfo(App.getInstance(), new Gson().fromJson(new Gson().toJson(user), UserInfo.class));
        Phone.onMobileData();
    }

    @Test
    public void aChosenPackageIsOrderedAndTheUnpaidPaymentIsShown() throws Exception {
        Activity screen = openRecharge();
        assertTrue(Phone.await(() -> Phone.texts(screen).contains("500M"), 5000));
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.contains("售价：45元"));

        GridView grid = screen.findViewById(R.id.grid_view);
        grid.getChildAt(1).performClick();
        screen.findViewById(R.id.btn_ali_pay).performClick();

        assertTrue(Phone.await(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()), 15000));
        List<RechargeApi.Order> orders = recharge.ordersOf(user.phone);
        assertEquals(1, orders.size());
        assertEquals("f500", orders.get(0).comboId);
        assertFalse(orders.get(0).paid);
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
        link.setClassName(App.getInstance(), App.getInstance().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Phone.open(link);
        Intent next = Phone.awaitNextActivity(2000);
        assertNotNull(next);
        return Phone.open(next);
    }
}
