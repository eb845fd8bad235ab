package com.bradatra;

import android.content.Intent;

import com.bradatra.app.App;
import com.bradatra.antenna.ModemConnection;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J1: the start from the launcher, on land and at sea, through App, LaunchActivity and the stand-in hosts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInHosts hosts;

    @Before
    public void setUp() {
        hosts = Phone.hosts();
        hosts.reset();
    }

    @Test
    public void onLandTheLoggedOutHomeOpensWithTheStartupConfigSaved() throws Exception {
        Phone.onMobileData();
        Robolectric.buildActivity(LaunchActivity.class).setup();

        Intent next = Phone.awaitNextActivity(15000);
        assertNotNull("no screen after the launch screen", next);
        assertEquals(UnLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ModemConnection.NetMode.LAND, App.getInstance().mNetMode);
        assertTrue(Phone.await(() -> UserUtil.getPageCount(App.getInstance()) == 10, 5000));
        assertEquals("api.marinelink.example", hosts.backend.hostOf("foundation/doStartupV1"));
    }

    @Test
    public void atSeaALoggedOutUserIsSentToLogin() throws Exception {
        Phone.onWifi(Phone.MODEM_GATEWAY);
        Robolectric.buildActivity(LaunchActivity.class).setup();

        Intent next = Phone.awaitNextActivity(15000);
        assertNotNull("no screen after the launch screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ModemConnection.NetMode.SEA, App.getInstance().mNetMode);
        assertTrue("the app logs in to the modem admin page", hosts.modem.isAdminLoggedIn());
    }
}
