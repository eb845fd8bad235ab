package com.rennolix.library.util;

import android.content.Context;
import android.os.Build;

/**
 * Information about the device.
 */
public class DeviceUtils {

    /**
     * Whether the phone is made by Bird (波导), whose system shows its own consent dialog first.
     */
    public static boolean isBird() {
        return contains(Build.MANUFACTURER, "bird") || contains(Build.BRAND, "bird");
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarCompat.getStatusBarHeight(context);
    }

    private static boolean contains(String value, String part) {
        return value != null && value.toLowerCase().contains(part);
    }
}
