package com.bradatra;

import android.app.Activity;
import android.content.Intent;

import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.devices.DevicesStateActivity;
import com.bradatra.entites.DrcomInfo;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.setting.LoginModemActivity;
import com.bradatra.util.UserUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The modem status screen (both firmware kinds), re-registering at sea, and logging out of the modem. */
@RunWith(RobolectricTestRunner.class)
public class ModemTest {

    private StandInHosts hosts;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
        Phone.onWifi(Phone.MODEM_GATEWAY);
        // The net mode is set on the App instance directly, so the screens act in sea mode without
        // first detecting the network.
        App.getInstance().mNetMode = ModemConnection.NetMode.SEA;
    }

    @Test
    public void statusShowsTheModemFiguresFromItsJsonPages() throws Exception {
        // The modem answers its info pages without a login, so the status screen reads the newer
        // JSON pages.
        hosts.modem.setAnswersInfoWithoutLogin(true);
        hosts.modem.link().ebn0 = 7.5f;
        Activity screen = Robolectric.buildActivity(DevicesStateActivity.class).setup().get();

        // The link's ebn0 of 7.5 appearing as "7.5" shows that the pages were read; the other
        // figures are checked only after it.
        assertTrue(Phone.await(() -> Phone.texts(screen).contains("7.5"), 5000));
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "SN-0001", "2.1.0", "在线", "跟踪", "99.0", "122.1/30.0", "42.5", "0.5")));

        screen.findViewById(R.id.group_gateway_ip).performClick();
        Intent next = Phone.awaitNextActivity(2000);
        // The modem network screen is matched by class name as a string.
        assertEquals("com.bradatra.devices.ModemNetActivity", next.getComponent().getClassName());
        Phone.open(next);
        // Opening that screen must make it fetch /file/mni.php from the modem.
        assertTrue(Phone.await(() -> hosts.modem.requests().contains("/file/mni.php"), 3000));
    }

    @Test
    public void olderFirmwareStatusIsReadFromTheAdminPages() throws Exception {
        // With the older firmware the figures come from the admin pages, which require the admin
        // login checked at the end.
        hosts.modem.setOldFirmware(true);
        hosts.modem.link().antennaState = 10;
        hosts.modem.link().linkAvailability = 87.5f;
        Activity screen = Robolectric.buildActivity(DevicesStateActivity.class).setup().get();

        // The link rate written as "0.5%" is awaited as the sign that the admin pages have been
        // read, allowing up to 8000 ms.
        assertTrue(Phone.await(() -> Phone.texts(screen).contains("0.5%"), 8000));
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "在线", "慢搜索", "87.5%", "8.2 db", "锁定", "122.1", "42.5", "3.0", "120.0", "2.1.0", "4.0.7", "HW-3")));
        assertTrue(hosts.modem.isAdminLoggedIn());
    }

    @Test
    public void aRefusedAccountShowsItsErrorAndLogsOutBackToLogin() throws Exception {
        // Phone.signIn logs the new backend user into the app and returns that user.
        Backend.User account = Phone.signIn(hosts, hosts.backend.addUser("13800000021", "secret2"));
        hosts.modem.addAccount(account.phone, account.drPassword);
        // The account is blocked with code "09", which the setup screen is expected to show as the
        // [402] out-of-data message.
        hosts.modem.blockAccount(account.phone, "09");
        // the Dr.COM logout address, as the startup config saved it
        UserUtil.saveDrcomConfig(App.getInstance(), new Gson().fromJson(
                "{\"logoutApi\":\"http://10.20.0.250:61671/go&uid=xxxx&spd=sinosat&sip=\"}", DrcomInfo.class));

        Robolectric.buildActivity(LoginModemActivity.class).setup();
        assertTrue(Phone.await(() -> Phone.dialogTexts().contains("流量已不足，暂无法上网，请先完成充值[402]"), 8000));
        assertFalse(hosts.modem.isOnline(account.phone));

        // The dialog's button starts the exit screen, which logs out of the modem and then opens
        // the login screen.
        Phone.click(ShadowDialog.getLatestDialog(), "重新登录");
        Intent exit = Phone.awaitNextActivity(2000);
        assertNotNull(exit);
        Phone.open(exit);
        Intent login = Phone.awaitNextActivity(15000);
        assertNotNull("back to login after the logout", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        List<String> asked = hosts.modem.requests();
        // drcom ends as the index of the last request starting with "/go&uid=", or -1 if there is
        // none.
        int drcom = -1;
        for (int i = 0; i < asked.size(); i++) if (asked.get(i).startsWith("/go&uid=")) drcom = i;
        // The portal logout must come at or after the Dr.COM one: for the requests [/go&uid=x,
        // /portal.php?op=1], drcom is 0 and the sublist from 0 holds the portal call, while the
        // reverse order fails.
        assertTrue("Dr.COM logout, then the portal's: " + asked,
                drcom >= 0 && asked.subList(drcom, asked.size()).contains("/portal.php?op=1"));
    }

    /** At sea with nobody logged in there is nothing to register: the setup screen closes its dialog and itself. */
    @Test
    public void withNobodyLoggedInTheNetworkSetupScreenCloses() throws Exception {
        // With the saved user cleared, the setup screen has no account to register.
        UserUtil.resetUseInfo();
        Activity screen = Robolectric.buildActivity(LoginModemActivity.class).setup().get();

        assertTrue(Phone.await(screen::isFinishing, 8000));
        // Closing the screen leaves the net mode at SEA, and its dialog is dismissed.
        assertEquals(ModemConnection.NetMode.SEA, App.getInstance().mNetMode);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A portal failure that may pass (406, 500-503) offers a retry, which registers once the portal lets it. */
    @Test
    public void aPassingPortalFailureIsRetriedUntilOnline() throws Exception {
        Backend.User account = Phone.signIn(hosts, hosts.backend.addUser("13800000022", "secret3"));
        hosts.modem.addAccount(account.phone, account.drPassword);
        // A 503 refusal counts as one that may pass, so the screen offers a retry instead of a
        // logout.
        hosts.modem.refuseAccount(account.phone, 503, "satellite link busy");

        Activity screen = Robolectric.buildActivity(LoginModemActivity.class).setup().get();
        assertTrue(Phone.await(() -> Phone.dialogTexts().contains("网络配置失败，请重试[503]"), 8000));
        assertFalse(hosts.modem.isOnline(account.phone));

        // The portal now answers 200 with no message, so the retry that follows succeeds.
        hosts.modem.refuseAccount(account.phone, 200, "");
        Phone.click(ShadowDialog.getLatestDialog(), "重试");
        // Success needs both: the phone online at the modem and the setup screen finishing.
        assertTrue(Phone.await(() -> hosts.modem.isOnline(account.phone) && screen.isFinishing(), 8000));
    }
}
