/*
 * Lazily created singleton. For each WebView passed to toSetting it enables JavaScript and DOM
 * storage, fits pages to the screen width, sets UTF-8 as the default encoding and appends an app
 * marker to the user agent. It keeps the settings object from the last call for getWebSettings.
 */
package com.bradatra.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.library.AgentWebSettings;

/**
 * 应用网页的WebView设置：开启JS和DOM存储，自适应屏幕，UA后追加应用标识
 */
public class HSTWebSetting implements AgentWebSettings {

    private static HSTWebSetting mInstance;

    private WebSettings mWebSettings;

    private HSTWebSetting() {
    }

    public static synchronized HSTWebSetting getInstance() {
        if (mInstance == null) {
            mInstance = new HSTWebSetting();
        }
        return mInstance;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public AgentWebSettings toSetting(WebView webView) {
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        String userAgent = mWebSettings.getUserAgentString();
        String appAgent = "hst 5.3.12 " + Build.MANUFACTURER;
        // The contains check stops a repeat call on the same WebView from appending twice. For
        // example, UA 'X' becomes 'X-|-hst 5.3.12 ' followed by the manufacturer; a null UA
        // becomes the marker alone.
        if (userAgent == null || !userAgent.contains(appAgent)) {
            mWebSettings.setUserAgentString((userAgent == null ? "" : userAgent + "-|-") + appAgent);
        }
        return this;
    }

    /**
     * The settings of the web view last passed to toSetting.
     */
    @Override
    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
