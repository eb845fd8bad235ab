package com.rennolix.library.util;

import android.content.Context;

/**
 * HTTP helpers.
 */
public class HttpUtil {

    /**
     * IP of the Wi-Fi gateway (the ship modem's address), or "0.0.0.0" without Wi-Fi.
     */
    public static String getewayIpL(Context context) {
        return NetworkUtils.getGatway(context);
    }
}
