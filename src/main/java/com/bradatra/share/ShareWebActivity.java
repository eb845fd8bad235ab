/*
 * Shows a web page under a custom title bar and lets the page drive native sharing through
 * ShareHelper. After each load, while no share content exists, the client injects script that
 * reads the page's initAppShareContentObj and passes its fields to the Java object registered as
 * "android", which fills mShareContent and mShareScheme. The share button, or any navigation to a
 * share-scheme URL, goes through open, which records the page's callback name and shows the
 * platform list. When sharing starts, onStart reports the chosen platform back through that
 * callback. A full-size error view covers the web view on load errors and is removed when a new
 * page starts.
 */
package com.bradatra.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.base.BaseWebActivity;
import com.bradatra.base.BaseWebViewClient;
import com.just.library.AgentWebConfig;
import com.lib.share.SHARE_MEDIA;
import com.lib.share.ShareHelper;
import com.lib.share.ShareListener;
import com.lib.share.SharePlatform;
import com.lib.share.content.WebShareContent;
import com.lib.utils.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareWebActivity extends BaseWebActivity implements ShareListener {

    /**
     * Intent key for the page URL; launch writes it and getUrl reads it, including for the retry
     * button.
     */
    private static final String EXTRA_URL = "EXTRA_URL";
    private WebShareContent mShareContent;
    private ShareHelper mShareHelper;
    private View mShareView;
    /**
     * Share URL supplied by the page script, passed to open when the share button is tapped.
     */
    private String mShareScheme;
    /**
     * JavaScript function name parsed from the last share URL; onStart calls it with the platform
     * name.
     */
    private String mCallbackMethod;
    private View mErrorView;
    /**
     * Keeps showErrorPage from adding the error view twice until hideErrorPage clears it.
     */
    boolean mIsErrorPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initTitleBar();
        // This activity is the listener, so ShareHelper's start, result, error and cancel events
        // arrive here.
        mShareHelper = new ShareHelper(this, this);

        // Called from page script, including the call injected in onPageFinished; each call
        // replaces the share content, using title and extra as text and url as the link.
        addJavaObject("android", new IShareContent() {
            @JavascriptInterface
            @Override
            public void share(String scheme, String title, String extra, String url, String pic) {
                Log.e("debug", "scheme=" + scheme + "\n"
                        + "title=" + title + "  \n"
                        + extra + "\n"
                        + url + "\n"
                        + pic);
                mShareContent = new WebShareContent(title, extra);
                mShareContent.setUrl(url);
                mShareHelper.setShareContent(mShareContent);
                mShareScheme = scheme;
            }
        });
    }

    private void initTitleBar(){
        View titleBar = getLayoutInflater().inflate(R.layout.layout_share_web,null);
        getmContainer().addView(titleBar,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
        View backView = titleBar.findViewById(R.id.img_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mShareView = titleBar.findViewById(R.id.img_share);
        // Hidden until onPageFinished shows it.
        mShareView.setVisibility(View.GONE);
        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content exists only after page script has called share, so an earlier tap, or a
                // page without initAppShareContentObj, only shows a failure toast.
                if (mShareContent == null) {
                    ToastUtils.showShortToast(ShareWebActivity.this, "分享失败");
                    return;
                }
                open(mShareScheme);
            }
        });
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, ShareWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected WebViewClient getWebClient() {
        mBaseWebViewClient = new BaseWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Share URLs open the panel, other URLs are loaded here, and true is always
                // returned so the WebView never navigates on its own.
                if (!setShare(view, url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl() + "";
                // Share URLs are consumed; any other URL is loaded into the view here before the
                // base client's answer is returned.
                if (setShare(view, url)) {
                    return true;
                } else {
                    view.loadUrl(url);
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load, including a retry, clears the error overlay.
                hideErrorPage();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injects the lookup only while no content exists, so after the first successful
                // call later pages keep that content.
                if (mShareContent == null) {
                    view.loadUrl("javascript:" +
                            "window.android.share(" +
                            "initAppShareContentObj.scheme," +
                            "initAppShareContentObj.title," +
                            "initAppShareContentObj.extra," +
                            "initAppShareContentObj.url," +
                            "initAppShareContentObj.pic" +
                            ");");
                }
                mShareView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showErrorPage();
            }
        };
        return mBaseWebViewClient;
    }

    protected void showErrorPage() {
        if (mIsErrorPage) {
            return;
        }
        // Casts the parent to FrameLayout, so the overlay needs a FrameLayout parent; MATCH_PARENT
        // makes it cover the web view.
        FrameLayout webParentView = (FrameLayout) getWebView().getParent();
        initErrorPage();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webParentView.addView(mErrorView, layoutParams);
        mIsErrorPage = true;
    }

    protected void initErrorPage() {
        // Inflated once and reused; retry reloads the URL from the launching intent, not the last
        // page visited.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.layout_web_error, null);
            mErrorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getWebView().loadUrl(getUrl());
                }
            });
        }
    }

    protected void hideErrorPage() {
        // Runs on every page start; before any error mErrorView is null and only the flag is
        // reset.
        FrameLayout webParentView = (FrameLayout) getWebView().getParent();
        mIsErrorPage = false;
        if (mErrorView != null) {
            webParentView.removeView(mErrorView);
        }
    }

    @Override
    protected boolean isShowToolbar() {
        return false;
    }

    @Override
    protected void syncCookieToWebView() {
        super.syncCookieToWebView();
        List<String> cookieDomains = getCookieDomain();
        // A null domain list is treated as empty, so no cookie is set.
        if (cookieDomains == null) {
            cookieDomains = new ArrayList<>();
        }
        for (String url : cookieDomains) {
            // After the base sync, adds one fixed name=value cookie to each domain.
            AgentWebConfig.syncCookie(url, "HST_ABOUT_APP_SHARE" + "=HST_ABOUT_APP_SHARE;");
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Maps the chosen media to its platform name and hands it to the page's callback as
        // sharing starts.
        String platform = SharePlatform.prase(share_media).getPlatform();
        quickCallJs(mCallbackMethod, platform);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (TextUtils.isEmpty(mCallbackMethod)) {
            return;
        }
        if (share_media == SHARE_MEDIA.QQ) {

        } else if (share_media == SHARE_MEDIA.WEIXIN) {

        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {

        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    private boolean setShare(WebView view, String url) {
        if (!isShareUrl(url)) {
            return false;
        }
        open(url);
        return true;
    }

    private void open(String url) {
        // The callback name must be read from this URL before the panel opens, because onStart
        // uses it.
        mCallbackMethod = ShareHelper.getShareCallbackMethod(url);
        mShareHelper.setDisplayList(url, App.getInstance().getShareInterceptor());
        mShareHelper.open();
    }

    private boolean isShareUrl(String url) {
        return url.contains("chuantonghst://share");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share panel on any configuration change, such as rotation.
        mShareHelper.close();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.destroy();
        mShareHelper.destroy();
        super.onDestroy();
    }

    /**
     * Bridge contract; its argument order must match the script injected in onPageFinished.
     */
    public interface IShareContent {
        void share(String scheme, String title, String extra, String url, String pic);
    }

}
