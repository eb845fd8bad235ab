/*
 * A WebView that adds three fixed app headers (version, package and platform) to every
 * single-argument loadUrl call by forwarding to the header-map overload; calls made directly with
 * a map skip them.
 */
package com.bradatra.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class WebHeaderView extends WebView {
    public WebHeaderView(Context context) {
        super(context);
    }

    public WebHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(String url) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("HST-App-V1", "5.3.12");//versionName
        headerMap.put("HST-App-P1", "com.bradatra");//包名
        headerMap.put("HST-App-S1", "android");
        loadUrl(url, headerMap);
    }
}
