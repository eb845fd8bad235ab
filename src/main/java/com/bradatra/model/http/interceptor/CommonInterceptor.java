/*
 * A static helper, not an Interceptor, that adds the app's identification and network-state
 * headers to a request builder. headerBuild adds fixed values first, then values read at call time
 * from App and NetworkUtils. The private helpers turn the App net mode and the device into header
 * strings.
 */
package com.bradatra.model.http.interceptor;

import android.os.Build;
import android.webkit.WebSettings;

import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.util.AppUtils;
import com.rennolix.library.util.NetworkUtils;

import okhttp3.Request;

public class CommonInterceptor {

    /**
     * addHeader appends rather than replaces, so calling this twice on one builder sends each
     * header twice.
     */
    public static void headerBuild(Request.Builder builder) {
        builder.addHeader("HST-BUNDLEID", "C3:4A:14:BB:64:5B:C1:59:FF:C1:3C:A0:C9:0B:9D:AC:FD:E1:0E:AC");
        builder.addHeader("HST-SYSTEM", "android");
        builder.addHeader("HST-DEVICEMAC", App.getInstance().getDeviceId_2());
        builder.addHeader("HST-PACKAGE", "com.bradatra");
        builder.addHeader("HST-VERSION", "5.3.12");
        builder.addHeader("HST-TOKEN", App.getInstance().getToken());
        // The token and tickets are read fresh on every call, so a changed login shows up on the
        // next request.
        builder.addHeader("HST-TICKET", App.getTickets());

        builder.addHeader("User-Agent", getUserAgent());
        builder.addHeader("HST-MODEMIP", getModemIp());
        builder.addHeader("HST-NETMODE", getNetMode());
        builder.addHeader("HST-NETSTATE", NetworkUtils.getNetworkType(App.getInstance()).toString());
        builder.addHeader("HST-CIP", NetworkUtils.getIPAddress(App.getInstance()));
        // Asks the server to close the connection after the response instead of keeping it for
        // reuse.
        builder.addHeader("Connection", "close");
    }

    /**
     * Wi-Fi returns the type's own name. Unknown and no network both collapse to NETWORK_UNKNOWN,
     * and any other type becomes "no-wifi".
     */
    private static String getNetState() {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(App.getInstance());
        if ((networkType == NetworkUtils.NetworkType.NETWORK_WIFI)) {
            return networkType.toString();
        }else if ((networkType == NetworkUtils.NetworkType.NETWORK_UNKNOWN
                    || networkType == NetworkUtils.NetworkType.NETWORK_NO)) {
            return NetworkUtils.NetworkType.NETWORK_UNKNOWN.toString();
        }else {
            return "no-wifi";
        }
    }

    private static String getNetMode() {
        // SEA mode is reported as "1"; every other mode is reported as "2".
        if (App.getInstance().mNetMode == ModemConnection.NetMode.SEA) {
            return "1";
        } else {
            return "2";
        }
    }

    private static String getModemIp() {
        // The gateway address is sent only in SEA mode; other modes send the literal "unknow".
        if (App.getInstance().mNetMode == ModemConnection.NetMode.SEA) {
            return NetworkUtils.getGatway(App.getInstance());
        } else {
            return "unknow";
        }
    }

    private static String getUserAgent() {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(App.getInstance());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        // Builds a string such as "hst 5.3.12 <manufacturer> <model> Android <release>" from the
        // build fields.
        userAgent = "hst " + "5.3.12" + " "+ Build.MANUFACTURER + " "
                + AppUtils.getSystemModel() + " Android " + Build.VERSION.RELEASE;
        return userAgent;
    }
}
