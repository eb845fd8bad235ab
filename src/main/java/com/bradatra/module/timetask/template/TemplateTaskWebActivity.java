/*
 * Shows a transparent full-screen WebView added over the base activity's content. It loads mUrl
 * with JavaScript enabled and exposes this activity to page script under the name android. Page
 * script can finish the activity through closeHstPage, and onDestroy tears the WebView down.
 */
package com.bradatra.module.timetask.template;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class TemplateTaskWebActivity extends TaskBaseActivity {
    private WebView mWebView;
    private static final String EXTRA_URL = "EXTRA_URL";
    private String mUrl = "http://api.example/test/test";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is created in code, not from a layout. Its transparent background lets
        // whatever lies behind it show through transparent parts of the page.
        mWebView = new WebView(this);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // addContentView adds the WebView on top of any existing content instead of replacing it.
        addContentView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


        // The client and the JavaScript bridge are installed before loadUrl, so the first page
        // already uses them.
        setWebViewClient();
        jsCallJava();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.loadUrl(mUrl);
    }

    private void setWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every link itself. The Lollipop overload
                // receives the request object, and the older one the URL string.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    private void jsCallJava() {
        // Only methods marked @JavascriptInterface can be reached from script, under the global
        // name android, for example android.closeHstPage().
        mWebView.addJavascriptInterface(this, "android");
    }

    /**
     * 点击按钮
     */
    @JavascriptInterface
    public void clickHstButton() {
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void closeHstPage() {
        // Lets page script close the pop-up. onDestroy then releases the WebView.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed and the WebView destroyed after super.onDestroy. The field is
        // then cleared so the destroyed instance is not used again.
        mWebView.removeAllViews();;
        mWebView.destroy();
        mWebView = null;
    }

    public static Intent launch(Context context){
        Intent in = new Intent(context, TemplateTaskWebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a non-Activity context. No
        // extras are put, so the base class logs null for both id and extra.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return in;
    }
}
