/*
 * Gives one device id per process and keeps it across launches. The first call checks the static
 * cache, then preferences, and only when both are empty derives a UUID from ANDROID_ID (or a
 * random one) and saves it. Later calls return the cached value.
 */
package com.rennolix.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A stable id of this device: a UUID made once from ANDROID_ID (random when there is none) and
 * kept in preferences.
 */
public class UUIDUtil {

    private static final String PREFS_NAME = "device_id";
    private static final String KEY_DEVICE_ID = "device_id";

    private static String sDeviceId;

    /**
     * Synchronized so that two first calls at once cannot both derive and store an id. With the
     * random fallback they could otherwise return different values.
     */
    public static synchronized String getDeviceId(Context context) {
        if (sDeviceId != null) {
            return sDeviceId;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes turns the same ANDROID_ID into the same UUID, so clearing the
            // preferences gives the same id again. This does not hold when the random fallback was
            // used.
            id = TextUtils.isEmpty(androidId)
                    ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        sDeviceId = id;
        return id;
    }
}
