// Stand-in for the AgentWeb library (not served here): only the members this app calls.
package com.just.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView placed in a given parent, with an optional progress line on top, built through a
 * chain of calls starting at with(Activity).
 */
public class AgentWeb {

    public enum SecurityType {
        default_check, strict
    }

    private static final int REQUEST_FILE_CHOOSER = 0x254;

    private final Activity mActivity;
    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final AgentWebSettings mSettings;
    private ValueCallback<Uri[]> mFileCallback;

    private final WebLifeCycle mLifeCycle = new WebLifeCycle();
    private final JsEntraceAccess mJsAccess = new JsEntraceAccess();
    private final JsInterfaceHolder mJsHolder = new JsInterfaceHolder();
    private final WebCreator mCreator = new WebCreator();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private AgentWeb(Builder b) {
        mActivity = b.activity;
        mWebView = new WebView(b.activity);
        mFrame = new FrameLayout(b.activity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progress = null;
        if (b.indicator) {
            progress = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
            progress.setMax(100);
            progress.getProgressDrawable().setColorFilter(b.indicatorColor, PorterDuff.Mode.SRC_IN);
            int height = (int) (3 * b.activity.getResources().getDisplayMetrics().density);
            mFrame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        if (b.parent != null) {
            if (b.layoutParams != null) {
                b.parent.addView(mFrame, b.layoutParams);
            } else {
                b.parent.addView(mFrame);
            }
        }

        mSettings = b.settings != null ? b.settings : new DefaultSettings();
        mSettings.toSetting(mWebView);
        if (b.securityType == SecurityType.strict) {
            mWebView.getSettings().setAllowFileAccess(false);
        }
        mWebView.setWebViewClient(b.webViewClient != null ? b.webViewClient : new WebViewClient());
        mWebView.setWebChromeClient(new ChromeClient(b.webChromeClient, b.titleCallback, progress));
    }

    /** Returns this; loading starts with go(String). */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) {
            mWebView.loadUrl(url);
        }
        return this;
    }

    public AgentWebSettings getAgentWebSettings() {
        return mSettings;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mLifeCycle;
    }

    public JsEntraceAccess getJsEntraceAccess() {
        return mJsAccess;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsHolder;
    }

    public WebCreator getWebCreator() {
        return mCreator;
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        mLifeCycle.onDestroy();
    }

    /** Hands the result of the file chooser started for a page's file input back to the page. */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || mFileCallback == null) {
            return;
        }
        Uri[] result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        }
        mFileCallback.onReceiveValue(result);
        mFileCallback = null;
    }

    public class WebLifeCycle {
        public void onResume() {
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        public void onPause() {
            mWebView.onPause();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) mFrame.getParent();
            if (parent != null) {
                parent.removeView(mFrame);
            }
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    public class JsEntraceAccess {
        /** Calls the page's JavaScript function with the arguments as string literals. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    if (i > 0) {
                        js.append(',');
                    }
                    String p = params[i] == null ? "" : params[i];
                    js.append('\'').append(p.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r")).append('\'');
                }
            }
            js.append(')');
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(js.toString(), null);
            } else {
                mWebView.loadUrl(js.toString());
            }
        }
    }

    public class JsInterfaceHolder {
        @SuppressLint("JavascriptInterface")
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebCreator {
        public WebView get() {
            return mWebView;
        }
    }

    private static class DefaultSettings implements AgentWebSettings {
        private WebSettings mWebSettings;

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public AgentWebSettings toSetting(WebView webView) {
            // This stub switches on only JavaScript and DOM storage, while AgentWeb's default
            // settings also set further options, such as zoom and cache behaviour.
            mWebSettings = webView.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setDomStorageEnabled(true);
            return this;
        }

        @Override
        public WebSettings getWebSettings() {
            return mWebSettings;
        }
    }

    /** Feeds the progress line and the title callback, and passes everything to the app's client. */
    private class ChromeClient extends WebChromeClient {
        private final WebChromeClient mDelegate;
        private final ChromeClientCallbackManager.ReceivedTitleCallback mTitleCallback;
        private final ProgressBar mProgress;

        ChromeClient(WebChromeClient delegate, ChromeClientCallbackManager.ReceivedTitleCallback titleCallback,
                     ProgressBar progress) {
            mDelegate = delegate;
            mTitleCallback = titleCallback;
            mProgress = progress;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgress != null) {
                mProgress.setProgress(newProgress);
                mProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (mDelegate != null) {
                mDelegate.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mTitleCallback != null) {
                mTitleCallback.onReceivedTitle(view, title);
            }
            if (mDelegate != null) {
                mDelegate.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return mDelegate != null ? mDelegate.onJsAlert(view, url, message, result)
                    : super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return mDelegate != null ? mDelegate.onJsConfirm(view, url, message, result)
                    : super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return mDelegate != null ? mDelegate.onConsoleMessage(consoleMessage)
                    : super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (mDelegate != null && mDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
                return true;
            }
            if (mFileCallback != null) {
                mFileCallback.onReceiveValue(null);
            }
            mFileCallback = filePathCallback;
            try {
                mActivity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
            } catch (ActivityNotFoundException e) {
                mFileCallback = null;
                return false;
            }
            return true;
        }
    }

    /** Collects the options of the chain; createAgentWeb() builds the web view into the parent. */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private int indicatorColor = Color.parseColor("#1aad19");
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        private SecurityType securityType = SecurityType.default_check;
        private AgentWebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public Builder defaultProgressBarColor() {
            indicatorColor = Color.parseColor("#1aad19");
            return this;
        }

        /** The app's WebViewClient is used as given, without a wrapping helper. */
        public Builder closeWebViewClientHelper() {
            return this;
        }

        public Builder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            titleCallback = callback;
            return this;
        }

        public Builder setSecutityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public Builder setAgentWebSettings(AgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
