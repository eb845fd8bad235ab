// Stand-in for the AgentWeb library (not served here): only the members this app calls.
package com.just.library;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

/**
 * Cookie helpers over the WebView cookie store.
 */
public class AgentWebConfig {

    private AgentWebConfig() {
    }

    public static void syncCookie(String url, String cookie) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.setCookie(url, cookie);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager.flush();
        }
    }

    public static void removeAllCookies(ValueCallback<Boolean> callback) {
        CookieManager manager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager.removeAllCookies(callback);
            manager.flush();
        } else {
            manager.removeAllCookie();
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        }
    }
}
