/*
 * Sets up backend accounts with FlowApi packages and sessions, starts a flow screen, and watches
 * which activities the app starts in response. setUp resets the hosts, clears FlowChartPresenter
 * and saves a flow threshold of 0, so each test begins with no presenter state and the same
 * threshold. started reads started-activity intents until a deadline and keeps those whose class
 * name ends in the given simple name. The sea test sets SEA net mode on the modem's wifi and
 * expects the heartbeat call to lead to the bad-network dialog.
 */
package com.bradatra;

import android.app.Activity;
import android.content.Intent;

import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.FlowApi;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.flow.mvp.FlowChartPresenter;
import com.bradatra.module.flow.ui.FlowBillDetailsActivity;
import com.bradatra.module.flow.ui.FlowControlActivity;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.recharge.ui.RechargeActivity;
import com.bradatra.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The low-flow notice and the bad-network dialog, raised from the backend's answers. */
@RunWith(RobolectricTestRunner.class)
public class FlowAlertsTest {

    private StandInHosts hosts;
    private FlowApi flow;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
        flow = FlowApi.of(hosts.backend);
        FlowChartPresenter.clear();
        UserUtil.saveFlowThreshold(App.getInstance(), 0);
        Phone.onMobileData();
    }

    @Test
    public void lowFlowRaisesTheNoticeOnceWhichLeadsToRecharge() throws Exception {
        Backend.User user = DataUsageTest.verifiedUser("13800000301");
        flow.addPackage(user, "0.1G", 100, DataUsageTest.day(10));
        flow.addSession(user, DataUsageTest.at(0), 10, 10);

        Robolectric.buildActivity(FlowControlActivity.class).setup();
        // Reading continues for the full 3 s instead of stopping at the first match, so the size
        // check proves the notice is raised only once.
        List<Intent> notices = started("FlowNoticeActivity", 3000, false);
        assertEquals(1, notices.size());
        Activity notice = Phone.open(notices.get(0));
        assertTrue(Phone.dialogTexts().contains("流量不足提醒"));
        // The recharge button opens RechargeActivity and also finishes the notice screen.
        Phone.click(ShadowDialog.getLatestDialog(), "立即充值");
        Intent next = Phone.awaitNextActivity(2000);
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }

    /** No notice for an unverified user below the threshold. */
    @Test
    public void noNoticeForAnUnverifiedUser() throws Exception {
        // This account goes through Phone.signIn directly rather than DataUsageTest.verifiedUser,
        // so it stays unverified.
        Backend.User unverified = Phone.signIn(hosts, "13800000303");
        flow.addPackage(unverified, "0.1G", 100, DataUsageTest.day(10));
        flow.addSession(unverified, DataUsageTest.at(0), 10, 95);
        Robolectric.buildActivity(FlowBillDetailsActivity.class).setup();
        // Nothing matching is started during the 2 s wait.
        assertTrue(started("FlowNoticeActivity", 2000, false).isEmpty());
    }

    @Test
    public void atSeaWithNoFlowLeftTheHeartbeatRaisesTheBadNetworkDialogLeadingToLogin() throws Exception {
        Backend.User user = DataUsageTest.verifiedUser("13800000304");
        hosts.modem.addAccount(user.phone, user.drPassword);
        flow.addPackage(user, "0.05G", 50, DataUsageTest.day(10));
        flow.addSession(user, DataUsageTest.at(0), 10, 50);
        Phone.onWifi(Phone.MODEM_GATEWAY);
        App.getInstance().mNetMode = ModemConnection.NetMode.SEA;

        Robolectric.buildActivity(FlowControlActivity.class).setup();
        // The search stops at the first dialog intent within 10 s, and if it fails, the backend's
        // call log serves as the message.
        List<Intent> dialogs = started("BadNetDialogActivity", 10000, true);
        assertEquals(hosts.backend.calls().toString(), 1, dialogs.size());
        // The dialog comes from the heartbeat path, shown by its call being among those the
        // backend received.
        assertTrue(hosts.backend.calls().contains("foundation/checkInternetHeartbeatsV1"));
        Phone.open(dialogs.get(0));
        assertTrue(Phone.dialogTexts().contains("您的流量已不足，暂时无法上网。如您在海上无法上网充值，请让其他人代充；如您已充值仍旧无法上网，请点击重新登录。"));
        Phone.click(ShadowDialog.getLatestDialog(), "重新登录");
        Intent next = Phone.awaitNextActivity(2000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The screens of that name the app started within the time (up to the first one only, if asked). */
    private static List<Intent> started(String name, long timeoutMs, boolean firstOnly) {
        List<Intent> out = new ArrayList<>();
        // The deadline is fixed once, and each wait uses only the time left, so the whole search
        // stays within timeoutMs.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Intent next = Phone.awaitNextActivity(end - System.currentTimeMillis());
            // Intents with no component, or for other screens, are read and dropped.
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("." + name)) {
                out.add(next);
                if (firstOnly) break;
            }
        }
        return out;
    }
}
