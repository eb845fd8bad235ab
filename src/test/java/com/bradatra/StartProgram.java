package com.bradatra;

import android.app.Activity;
import android.content.Intent;

import com.bradatra.app.App;
import com.bradatra.hosts.Backend;
import com.bradatra.hosts.StandInHosts;
import com.bradatra.module.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the stand-in hosts, then App and the launcher activity under
 * Robolectric, and prints the screen that is reached. -Dsea=true puts the phone on the ship modem's Wi-Fi
 * (gateway 10.20.0.1), otherwise it is on mobile data (land). -Dphone and -Dpassword register an account
 * at the backend (and on the modem); with -Dloggedin=true the phone starts with that user logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        StandInHosts hosts = Phone.hosts();
        boolean sea = Boolean.getBoolean("sea");
        String phone = System.getProperty("phone");
        if (phone != null) {
            Backend.User account = hosts.backend.addUser(phone, System.getProperty("password", "secret1"));
            hosts.modem.addAccount(account.phone, account.drPassword);
            if (Boolean.getBoolean("loggedin")) {
                Phone.signIn(hosts, account);
            }
        }
        if (sea) {
            Phone.onWifi(System.getProperty("gateway", Phone.MODEM_GATEWAY));
        } else {
            Phone.onMobileData();
        }
        System.out.println("== phone on " + (sea ? "the ship modem's Wi-Fi (sea)" : "mobile data (land)"));
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        System.out.println("== screen: " + launch.getClass().getName());
        Intent next = Phone.awaitNextActivity(20000);
        if (next == null) {
            System.out.println("== no next screen was opened");
            return;
        }
        Activity screen = Phone.open(next);
        Phone.await(() -> false, 1500);
        System.out.println("== screen: " + screen.getClass().getName());
        for (String text : Phone.texts(screen)) System.out.println("   " + text);
        System.out.println("== backend calls: " + hosts.backend.calls());
    }
}
