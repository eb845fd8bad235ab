package com.bradatra;

import android.app.Activity;
import android.view.View;

import com.bradatra.app.App;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.launch.LaunchActivity;
import com.bradatra.module.login.ui.DialogExclusiveMoilbeShipActivity;
import com.bradatra.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bradatra.LoginTest.assertScreen;
import static com.bradatra.LoginTest.logIn;
import static com.bradatra.LoginTest.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** At sea: the login screen the start opens on the modem's Wi-Fi registers the phone on the modem, then logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginAtSeaTest {

    private StandInHosts hosts;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        // Reset before each test, so users, accounts and recorded calls added by one test are not
        // seen by the next.
        hosts.reset();
    }

    @Test
    public void atSeaTheModemIsRegisteredFirstThenTheAccountLogsIn() throws Exception {
        Backend.User user = hosts.backend.addUser("13800000012", "Sea2025x");
        // The modem account gets the backend user's drPassword, so the modem accepts the
        // registration; the refusal test below differs only in this password.
        hosts.modem.addAccount(user.phone, user.drPassword);
        Phone.onWifi(Phone.MODEM_GATEWAY);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // The launch screen picks the next screen itself on Wi-Fi, so up to 15000 ms is allowed
        // for the login screen to be started.
        Activity login = openLogin(Phone.awaitNextActivity(15000));
        // On the modem's Wi-Fi the login screen hides its find-password link.
        assertEquals(View.GONE, login.findViewById(R.id.btn_find_pwd).getVisibility());

        logIn(login, "13800000012", "Sea2025x");

        // The modem must be online and the account login not yet called, which checks the order:
        // the modem first, the backend login after.
        assertTrue(Phone.await(() -> hosts.modem.isOnline(user.phone), 5000));
        assertFalse("the account login waits after the modem", hosts.backend.calls().contains("user/doLoginV1"));
        assertScreen(MainActivity.class, Phone.awaitNextActivity(15000));
        assertEquals(user.token, UserUtil.getToken(App.getInstance()));
    }

    @Test
    public void atSeaTheModemRefusingThePasswordStopsTheLogin() throws Exception {
        Backend.User user = hosts.backend.addUser("13800000013", "Sea2025x");
        // The modem holds the md5 of a different password, so registering the phone fails and the
        // [401] message is expected.
        hosts.modem.addAccount(user.phone, Backend.md5("Other2025"));
        Phone.onWifi(Phone.MODEM_GATEWAY);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Activity login = openLogin(Phone.awaitNextActivity(15000));

        logIn(login, "13800000013", "Sea2025x");

        // The progress panel going back to GONE marks the end of the attempt; only then are the
        // modem state and the dialog read.
        assertTrue(Phone.await(() -> login.findViewById(R.id.rel_login_progress).getVisibility() == View.GONE, 5000));
        assertFalse(hosts.modem.isOnline(user.phone));
        assertTrue(Phone.dialogTexts().contains("帐号验证失败，请检查帐号密码是否正确[401]"));
    }

    /** At sea, when the ship allows one phone only, the login ends in the exclusive-phone dialog. */
    @Test
    public void atSeaAShipForOnePhoneOnlyShowsItsMessage() throws Exception {
        Backend.User user = hosts.backend.addUser("13800000017", "Sea2025x");
        // A value of the form "title|message" makes the backend flag the ship as one-phone-only;
        // the dialog is expected to show the part after the bar.
        user.isLoginByMobile = "提示|本船仅允许一台手机上网";
        hosts.modem.addAccount(user.phone, user.drPassword);
        Phone.onWifi(Phone.MODEM_GATEWAY);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Activity login = openLogin(Phone.awaitNextActivity(15000));

        logIn(login, "13800000017", "Sea2025x");

        Phone.open(assertScreen(DialogExclusiveMoilbeShipActivity.class, Phone.awaitNextActivity(15000)));
        assertTrue(Phone.dialogTexts().contains("本船仅允许一台手机上网"));
        assertFalse(UserUtil.isLogined(App.getInstance()));
        // After the dialog the modem registration is undone, so the phone is expected to go
        // offline again.
        assertTrue(Phone.await(() -> !hosts.modem.isOnline(user.phone), 5000));
    }
}
