package com.bradatra.base;

import android.webkit.WebView;

/**
 * 网页url拦截
 */
public interface IShouldOverrideUrlLoading {

    /**
     * @return true when the url is consumed and must not be loaded
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    /**
     * @return true when this interceptor handles the url
     */
    boolean contains(String url);
}
