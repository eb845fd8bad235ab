/*
 * Opens a URL in a web screen with a toolbar and counts each launch through ZhugeSDKUtil. After
 * each page load, it passes the logged-in user's name and phone to the page's JavaScript.
 */
package com.bradatra.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.bradatra.base.UniversalWebActviity;
import com.bradatra.entites.UserInfo;
import com.bradatra.util.UserUtil;
import com.bradatra.util.ZhugeSDKUtil;

public class AccountMobileWebViewActivity extends UniversalWebActviity {

    private static final String EXTRA_USE_CACHE = "EXTRA_USE_CACHE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void launch(Context context, String url, boolean isUseCache) {
        // URLs containing the freezer_info path increment freezerCount; every other URL increments
        // loanCount.
        if (url.contains("appStatic/freezer_info")) ZhugeSDKUtil.freezerCount(context);
        else ZhugeSDKUtil.loanCount(context);

        Intent i = new Intent(context, AccountMobileWebViewActivity.class);
        i.putExtra("EXTRA_URL", url);
        i.putExtra(EXTRA_USE_CACHE, isUseCache);
        // NEW_TASK lets launch start the screen from a context that is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onWebPageStart(final WebView webView, String url, Bitmap favicon) {
        super.onWebPageStart(webView, url, favicon);
    }

    @Override
    protected void onWebPageFinished(WebView view, String url) {
        super.onWebPageFinished(view, url);
        UserInfo userInfo = UserUtil.getUserInfo(this);
        // Runs after every finished page load, so each navigation gets the user data again;
        // nothing is sent when no user info is stored.
        if (userInfo!=null) quickCallJs("appUserFunction.assignment", userInfo.getRealName(), userInfo.getPhone());
    }

    @Override
    protected boolean isUseCache() {
        // Defaults to true when the intent carries no such extra.
        return getIntent().getBooleanExtra(EXTRA_USE_CACHE, true);
    }

    @Override
    protected boolean isShowToolbar() {
        return true;
    }
}
