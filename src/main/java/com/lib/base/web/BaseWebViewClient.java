/*
 * Keeps link navigation inside the WebView, cancels loads on SSL errors and covers a failed main
 * page with an inflated retry overlay. Both error callbacks feed showErrorPage, which hides the
 * WebView, adds the overlay to its parent and records the URL; tapping retry reverses this and
 * reloads it.
 */
package com.lib.base.web;

import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lib.base.R;

public class BaseWebViewClient extends WebViewClient {
    private boolean isShowErrorPage;
    private View mBadPageView;
    private String mErrorUrl = "";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        showErrorPage(view, request.getUrl().toString());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        showErrorPage(view, failingUrl);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Loading the URL here and returning true tells the WebView the app has handled the
        // navigation, keeping it in this WebView.
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //证书校验失败时中止加载
        handler.cancel();
    }

    private void showErrorPage(final WebView webView, final String failingUrl) {
        // The failing URL is compared with the page the WebView was asked to load, falling back to
        // its current URL, so errors for sub-resources are ignored.
        mErrorUrl = webView.getOriginalUrl();
        if (TextUtils.isEmpty(mErrorUrl)) {
            mErrorUrl = webView.getUrl();
        }
        if (!mErrorUrl.equals(failingUrl)) {
            return;
        }
        // Stopping, clearing and emptying the body keep the WebView's own error content from
        // showing before it is hidden.
        webView.stopLoading();
        webView.clearView();
        webView.loadUrl("javascript:document.body.innerHTML=\"" + "" + "\"");
        webView.setVisibility(View.GONE);
        isShowErrorPage = true;
        // The overlay is inflated once and reused on later errors.
        if (mBadPageView == null) {
            mBadPageView = LayoutInflater.from(webView.getContext()).inflate(R.layout.layout_bad_web, null);
        }
        final ViewGroup parent = (ViewGroup) webView.getParent();
        mBadPageView.findViewById(R.id.txt_retry_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.setVisibility(View.VISIBLE);
                isShowErrorPage = false;
                webView.loadUrl(mErrorUrl);
                parent.removeView(mBadPageView);
            }
        });
        mBadPageView.setClickable(true);
        // A clickable overlay with an empty listener consumes taps so they do not reach views
        // beneath it.
        mBadPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Removing first keeps a reused overlay from being added twice, since a view that already
        // has a parent cannot be added again.
        parent.removeView(mBadPageView);
        parent.addView(mBadPageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowErrorPage() {
        return isShowErrorPage;
    }
}
