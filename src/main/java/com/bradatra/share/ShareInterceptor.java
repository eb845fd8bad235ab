/*
 * Catches WebView navigations whose URL contains the share scheme and consumes them, showing a
 * short toast instead of loading anything.
 */
package com.bradatra.share;

import android.content.Context;
import android.webkit.WebView;

import com.bradatra.base.IShouldOverrideUrlLoading;
import com.lib.utils.util.ToastUtils;

public class ShareInterceptor implements IShouldOverrideUrlLoading {

    private Context mContext;

    public ShareInterceptor(Context context){
        this.mContext = context;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        ToastUtils.showShortToast(mContext,"分享");
        return true;
    }

    @Override
    public boolean contains(String url) {
        // Substring match, so the scheme may appear anywhere in the URL; url must be non-null.
        return url.contains("chuantonghst://share");
    }
}
