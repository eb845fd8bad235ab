package com.bradatra;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bradatra.antenna.ModemConnection;
import com.bradatra.antenna.ModemNetModeHelper;
import com.bradatra.app.App;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.launch.LaunchActivity;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.login.ui.UnLoginActivity;
import com.bradatra.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** The start from the launcher, on land and at sea, through App, LaunchActivity and the stand-in hosts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInHosts hosts;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        // Clearing both the hosts and UserUtil's stored info before each test keeps accounts,
        // recorded calls and a login left by an earlier test from changing this one's path.
        hosts.reset();
        UserUtil.resetUseInfo();
    }

    @Test
    public void onLandTheLoggedOutHomeOpensWithTheStartupConfigSaved() throws Exception {
        // On mobile data the start takes the land path: the logged-out home opens and the startup
        // config is fetched from the land backend host.
        Phone.onMobileData();
        Robolectric.buildActivity(LaunchActivity.class).setup();

        Intent next = Phone.awaitNextActivity(15000);
        assertNotNull("no screen after the launch screen", next);
        assertEquals(UnLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ModemConnection.NetMode.LAND, App.getInstance().mNetMode);
        assertTrue(Phone.await(() -> UserUtil.getPageCount(App.getInstance()) == 10, 5000));
        // hostOf tells which host served a path, which separates the land host here from the
        // whitelist host used at sea further down.
        assertEquals("api.marinelink.example", hosts.backend.hostOf("foundation/doStartupV1"));
    }

    @Test
    public void atSeaALoggedOutUserIsSentToLogin() throws Exception {
        // On the modem's Wi-Fi with no one logged in, the app logs in to the modem admin page but
        // fetches no startup config before sending the user to login.
        Phone.onWifi(Phone.MODEM_GATEWAY);
        Robolectric.buildActivity(LaunchActivity.class).setup();

        Intent next = Phone.awaitNextActivity(15000);
        assertNotNull("no screen after the launch screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ModemConnection.NetMode.SEA, App.getInstance().mNetMode);
        assertTrue("the app logs in to the modem admin page", hosts.modem.isAdminLoggedIn());
        assertFalse("no startup config is fetched before login at sea",
                hosts.backend.calls().contains("foundation/doStartupV1"));
    }

    @Test
    public void atSeaALoggedInUserIsRegisteredOnTheModemAndGetsTheConfigFromTheWhitelist() throws Exception {
        // The account has to exist both on the backend (signIn) and on the modem (addAccount) for
        // the modem to put it online.
        Backend.User account = Phone.signIn(hosts, "13800000001");
        hosts.modem.addAccount(account.phone, account.drPassword);
        Phone.onWifi(Phone.MODEM_GATEWAY);
        Robolectric.buildActivity(LaunchActivity.class).setup();

        Intent next = Phone.awaitNextActivity(15000);
        assertNotNull("no screen after the launch screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(hosts.modem.isOnline(account.phone));
        // The message carries the recorded calls and the serving host so a failure shows where the
        // config came from; it is polled because the fetch can end after MainActivity's intent.
        assertTrue(hosts.backend.calls() + " " + hosts.backend.hostOf("foundation/doStartupV1"),
                Phone.await(() -> "routerapi.example".equals(hosts.backend.hostOf("foundation/doStartupV1")), 5000));
    }

    @Test
    public void atSeaAUserTheModemRefusesIsLoggedOut() throws Exception {
        Backend.User account = Phone.signIn(hosts, hosts.backend.addUser("13800000002", "secret2"));
        hosts.modem.addAccount(account.phone, account.drPassword);
        // The modem is told to refuse this account with the code 09; the app must then drop the
        // login, so the token reads as an empty string and login opens instead of the main screen.
        hosts.modem.blockAccount(account.phone, "09");
        Phone.onWifi(Phone.MODEM_GATEWAY);
        Robolectric.buildActivity(LaunchActivity.class).setup();

        Intent next = Phone.awaitNextActivity(15000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserUtil.isLogined(App.getInstance()));
        assertEquals("", UserUtil.getToken(App.getInstance()));
    }

    @Test
    public void withoutNetworkTheLaunchScreenWaitsWithItsDialogUntilTheNetworkComesBack() throws Exception {
        Phone.offline();
        Robolectric.buildActivity(LaunchActivity.class).setup();

        // Offline, no next screen opens within 1.5 s and the latest dialog, the launch screen's
        // no-network dialog, stays showing.
        assertNull(Phone.awaitNextActivity(1500));
        Dialog noNetwork = ShadowDialog.getLatestDialog();
        assertNotNull(noNetwork);
        assertTrue(noNetwork.isShowing());

        // Changing the network alone does not resume the start; the connectivity broadcast does,
        // and idling the main looper delivers it before the wait.
        Phone.onMobileData();
        App.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowMainLooper().idle();

        Intent next = Phone.awaitNextActivity(15000);
        assertNotNull("the start did not go on when the network came back", next);
        assertEquals(UnLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(noNetwork.isShowing());
    }

    /** A connectivity broadcast while the start runs on a working network does not start it again. */
    @Test
    public void aNetworkChangeDuringTheStartOpensTheNextScreenOnce() throws Exception {
        Phone.onMobileData();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // The broadcast comes while the start is already running on mobile data; the second wait
        // of 4 s must return null, so the start did not run twice.
        App.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowMainLooper().idle();

        Intent next = Phone.awaitNextActivity(15000);
        assertNotNull(next);
        assertEquals(UnLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull("the next screen opened a second time", Phone.awaitNextActivity(4000));
    }

    /** The net mode rules: Wi-Fi whose gateway is not 10.x is land, so is a 10.x gateway with no modem. */
    @Test
    public void netModeFollowsTheGatewayAndTheModem() throws Exception {
        // A Wi-Fi gateway outside 10.x gives land without any login to the modem admin page.
        Phone.onWifi("192.168.1.1");
        assertEquals(ModemConnection.NetMode.LAND, netMode());
        assertFalse(hosts.modem.isAdminLoggedIn());

        // With the modem gone, even the modem's own gateway gives land.
        hosts.modem.setPresent(false);
        Phone.onWifi(Phone.MODEM_GATEWAY);
        assertEquals(ModemConnection.NetMode.LAND, netMode());

        hosts.modem.setPresent(true);
        // A modem that answers its info without login is enough for sea, and the admin login is
        // then skipped.
        hosts.modem.setAnswersInfoWithoutLogin(true);
        assertEquals(ModemConnection.NetMode.SEA, netMode());
        assertFalse("the modem answered without its admin login", hosts.modem.isAdminLoggedIn());

        Phone.offline();
        assertEquals(ModemConnection.NetMode.NO_NET, netMode());
    }

    /**
     * Starts the helper and blocks until its callback sets a mode; the AtomicReference carries the
     * value from the callback to the test, and no mode within 15 s fails the assertion.
     */
    private ModemConnection.NetMode netMode() throws Exception {
        AtomicReference<ModemConnection.NetMode> mode = new AtomicReference<>();
        ModemNetModeHelper.getInstance().connect(App.getInstance(), mode::set);
        assertTrue(Phone.await(() -> mode.get() != null, 15000));
        return mode.get();
    }
}
