package com.rennolix.library.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Phone calls through the system phone app, and the app's system settings page.
 */
public class MobileUtil {

    /**
     * Calls the number at once (needs CALL_PHONE); without the permission nothing happens. '#'
     * and '*' of carrier codes are kept.
     */
    public static void callMobile(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
        start(context, intent);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void dialPhoneNumber(Context context, String number) {
        PhoneUtil.dialPhoneNumber(context, number);
    }

    /**
     * Opens the system settings page of this app (e.g. to grant a permission).
     */
    public static void launchSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (SecurityException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
