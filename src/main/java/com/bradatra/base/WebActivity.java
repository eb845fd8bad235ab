/*
 * Base web container. onCreate inflates the layout, installs the WebView clients, enables
 * JavaScript and writes cookies into CookieManager. It then appends an app tag to the user agent
 * and loads the URL from the Intent. Cookies are written in two steps: first the JSON map saved
 * under KEY_WEB_COOKIES for each cookie domain, then an optional cookie string from the Intent for
 * the target URL. Navigation goes through overrideUrlLoading, and both back and home walk the
 * WebView history before leaving the activity.
 */
package com.bradatra.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradatra.R;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.SPUtils;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.view.ProgressWebView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * web容器基类
 */

public class WebActivity extends BaseFullToolbarActivity {

    protected static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_COOKIE = "EXTRA_COOKIE";
    protected ProgressWebView mWebView;
    private String mCookie;
    private final static String COOKIE_PREFS = "CookiePrefsFileOkHttp";
    private SharedPreferences cookiePrefs;
    /**
     * A static list shared by all instances and filled through addInterceptor.
     */
    public static List<IShouldOverrideUrlLoading> overrideUrlLoadingMap = new ArrayList<> (); //拦截url 列表



    /**
     * Returning true tells the WebView not to load the URL itself. This base version returns true
     * for every URL, so a subclass that wants in-page navigation must override it.
     */
    protected boolean overrideUrlLoading (String url, WebView view) {
        return true;
    }


    public static void launch (Context context, String url) {
        // An empty cookie makes onCreate skip the explicit synCookies call.
        launch (context, url, "");
    }

    public static void launch (Context context, String url, String cookie) {
        Intent starter = new Intent (context, WebActivity.class);
        starter.putExtra (EXTRA_URL, url);
        starter.putExtra (EXTRA_COOKIE, cookie);
        starter.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity (starter);
    }

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

        setContentView (R.layout.activity_web);
        ButterKnife.bind (this);

        setupWebView ();
        Intent intent = getIntent ();
        mWebView.getSettings ().setJavaScriptEnabled (true);
        final String url = intent.getStringExtra (EXTRA_URL);
        mCookie = intent.getStringExtra (EXTRA_COOKIE);

        // Saved cookies are written first, and the Intent cookie for the URL follows.
        setCoookies ();
        if (!TextUtils.isEmpty (mCookie)) {
            synCookies (this, url, mCookie);
        }

        HashMap<String, String> headerMap = new HashMap<> ();
        StringBuffer userAgent = new StringBuffer ();
        userAgent.append ("hst");
        userAgent.append (" ");
        userAgent.append ("5.3.12");
        userAgent.append (" ");
        userAgent.append (Build.MANUFACTURER); //设备vendor
        userAgent.append ("   ");
        userAgent.append (""); // 可以为 channel
        headerMap.put ("UserAgent", userAgent.toString ());
        // The WebView's default agent is kept and the tag is appended after "-|-", giving for
        // example "<default>-|-hst <version> <manufacturer>   ".
        String orignalUserAgent = mWebView.getSettings ().getUserAgentString ();
        mWebView.getSettings ().setUserAgentString (orignalUserAgent + "-|-" + userAgent.toString ());
        mWebView.loadUrl (url);
    }

    private void setCoookies () {
        // SPUtils returns an Object, and the "" default means nothing is written when no cookies
        // were saved.
        String cookieStr = SPUtils.get (this, "KEY_WEB_COOKIES", "").toString ();
        if (!TextUtils.isEmpty (cookieStr)) {
            Type type = new TypeToken<Map<String, String>> () {
            }.getType ();

            Map<String, String> cookies = new Gson ().fromJson (cookieStr, type);

            List<String> domains = UserUtil.getCookieDomain (this);
            // Cookies are written only when both the domain list and the cookie map are non-empty.
            if (domains != null && domains.size () > 0 && cookies != null && cookies.size () > 0) {
                for (String domain : domains) {
                    Iterator iter = cookies.keySet ().iterator ();
                    while (iter.hasNext ()) {
                        String key = (String) iter.next ();
                        // Each entry is built as "key=value;" and the trailing ';' is then
                        // deleted. For example, sid/42 is written as "sid=42" for every domain.
                        StringBuffer sb = new StringBuffer ();
                        sb.append (key);
                        sb.append ("=");
                        sb.append (cookies.get (key));
                        sb.append (";");
                        sb.delete (sb.length () - 1, sb.length ());
                        synCookies (this, domain, sb.toString ());
                    }
                }
            }
        }

    }


    private void setupWebView () {
        mWebView = (ProgressWebView) findViewById (R.id.webView);
        mWebView.setWebViewClient (new WebViewClient () {
            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url) {
                return overrideUrlLoading (url, view);
            }

            @Override
            public void onPageFinished (WebView view, String url) {
                super.onPageFinished (view, url);
                // The activity title follows the page title after each finished load.
                setTitle (view.getTitle ());
            }
        });
        mWebView.setWebChromeClient (new WebChromeClient () {
            @Override
            public void onProgressChanged (WebView view, int newProgress) {
                mWebView.setProgress (newProgress);
                super.onProgressChanged (view, newProgress);
            }

            @Override
            public void onReceivedTitle (WebView view, String title) {
                super.onReceivedTitle (view, title);
            }
        });
    }

    public void synCookies (Context context, String url, String cookies) {
        // createInstance must run before CookieSyncManager.getInstance, which otherwise throws.
        // sync then flushes the cookie store.
        CookieSyncManager.createInstance (context);
        CookieManager cookieManager = CookieManager.getInstance ();
        cookieManager.setAcceptCookie (true);
        cookieManager.setCookie (url, cookies);
        CookieSyncManager.getInstance ().sync ();
    }


    @Override
    public void onBackPressed () {
        // Back steps through page history first and leaves the activity only when there is none.
        if (mWebView.canGoBack ()) {
            mWebView.goBack ();
        } else {
            super.onBackPressed ();
        }
    }

    @Override
    protected void pressHomeBtn () {
        if (mWebView.canGoBack ()) {
            mWebView.goBack ();
        } else {
            super.pressHomeBtn ();
        }
    }

    @Override
    protected void onPause () {
        super.onPause ();
        mWebView.onPause ();
    }

    @Override
    protected void onResume () {
        super.onResume ();
        mWebView.onResume ();
    }

    @Override
    protected void onDestroy () {
        // Child views are removed before the WebView is destroyed, ahead of the superclass
        // teardown.
        mWebView.removeAllViews ();
        mWebView.destroy ();
        super.onDestroy ();
    }

    public static void addInterceptor (IShouldOverrideUrlLoading urlLoading) {
        // Null interceptors are ignored.
        if (urlLoading != null) {
            overrideUrlLoadingMap.add (urlLoading);
        }
    }


    @Override
    public IPresenter initPresenter () {
        // This container has no presenter.
        return null;
    }


}
