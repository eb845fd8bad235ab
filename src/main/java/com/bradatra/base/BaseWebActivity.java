/*
 * Base screen that shows a web page in an AgentWeb-managed WebView below a custom toolbar. On
 * create it binds the views, pushes app and stored cookies into the WebView for a list of domains,
 * builds the AgentWeb, starts loading the subclass URL, and then applies the cache mode. Each
 * navigation request passes through onShouldOverrideUrlLoading, which sends the app's own scheme,
 * payment links and non-web schemes away from the WebView. The web client's error-page flag drives
 * the toolbar title, the back key and the back button.
 */
package com.bradatra.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradatra.R;
import com.bradatra.entites.IntentInfo;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.bradatra.web.WebViewImageCacheClient;
import com.just.library.AgentWeb;
import com.just.library.AgentWebConfig;
import com.just.library.ChromeClientCallbackManager;
import com.lib.utils.util.SPUtils;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.UrlUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 基础 WebView 页面
 */

public abstract class BaseWebActivity<P extends IPresenter> extends BaseFullToolbarActivity<P> {
    /**
     * Created in getWebClient while buildAgentWeb runs. Its isShowErrorPage flag is read by the
     * title callback, the back key and back(), so none of these may run before the AgentWeb
     * exists.
     */
    protected BaseWebViewClient mBaseWebViewClient;
    @BindView(R.id.container)
    FrameLayout       mContainer;
    @BindView(R.id.img_back)
    ImageView         mImgBack;
    @BindView(R.id.custom_tool_bar_title)
    TextView          mToolBarTitle;
    @BindView(R.id.img_right_menu)
    ImageView         mImgRightMenu;
    @BindView(R.id.custom_tool_bar)
    RelativeLayout    mCustomToolBar;
    @BindView(R.id.img_share)
    ImageView         mImgShare;
    /**
     * Null until the end of buildAgentWeb, and only then handed to setupWebSetting.
     */
    protected WebSettings mWebSettings;
    protected AgentWeb mAgentWeb;
    /**
     * Created on the first URL that reaches the payment check and reused for later ones.
     */
    private PayTask    mAliPayTask;

    /**
     * While the client shows its error page, the fixed failure title replaces whatever title the
     * page reported.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mBaseWebViewClient.isShowErrorPage()) {
                setTitle("加载失败");
            } else {
                setTitle(title);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and bindings must be in place first, because buildAgentWeb attaches the
        // WebView to mContainer and setTitle writes to mToolBarTitle.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Cookies are synced before buildAgentWeb because its go call starts loading getUrl at
        // once, and the first request should already carry them. getUrl must therefore return a
        // usable value before a subclass's own onCreate code runs.
        syncCookieToWebView();
        buildAgentWeb();
        // 允许 WebView 接收第三方 cookie
        if (Build.VERSION.SDK_INT >= 21) {
            // getWebView depends on mAgentWeb, so this step only works after buildAgentWeb.
            CookieManager.getInstance().setAcceptThirdPartyCookies(getWebView(), true);
        }
        // The cache mode is set here, after go has already been called, because mWebSettings is
        // only assigned inside buildAgentWeb.
        setupWebSetting(mWebSettings);
        getWebView().setVerticalScrollBarEnabled(false);
    }

    /**
     * isUseCache picks the mode: true gives LOAD_DEFAULT and false gives LOAD_NO_CACHE. Subclasses
     * can override either branch.
     */
    protected void setupWebSetting(WebSettings webSettings) {
        if (isUseCache()) {
            useCache(webSettings);
        } else {
            unUseCache(webSettings);
        }
    }

    protected void useCache(WebSettings webSettings) {
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    protected void unUseCache(WebSettings webSettings) {
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * A replacement layout must still contain every id that the binding class looks up, since each
     * of those views is required.
     */
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    protected abstract String getUrl();

    /**
     * 默认缓存
     * @return
     */
    protected boolean isUseCache() {
        return true;
    }

    /**
     * The WebView fills mContainer (-1 is MATCH_PARENT for width and height). The builder wires in
     * the title callback and the client from getWebClient, and go loads getUrl immediately.
     */
    protected void buildAgentWeb() {

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .closeWebViewClientHelper()
                .setReceivedTitleCallback(mCallback)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setAgentWebSettings(HSTWebSetting.getInstance())
                .setWebViewClient(getWebClient())
                .setWebChromeClient(new WebChromeClient(){
                    // Page alerts become toasts, and an empty message shows nothing. cancel lets
                    // the page script continue, and returning true keeps the WebView from showing
                    // its own dialog.
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                        if (!TextUtils.isEmpty(message))
                        ToastUtils.showShortToast(BaseWebActivity.this, message);
                        result.cancel();
                        return true;
                    }

                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        consoleMessage.message();
                        System.out.println("");
                        return super.onConsoleMessage(consoleMessage);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(getUrl());
        mWebSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
    }

    /**
     * Each WebView callback is forwarded to an overridable hook of this class, after the parent
     * behavior wherever super is called. The client is also stored in mBaseWebViewClient so the
     * error-page checks can reach it.
     */
    protected WebViewClient getWebClient() {
        mBaseWebViewClient = new WebViewImageCacheClient() {

            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onShouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onShouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onWebPageStart(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onWebPageFinished(view, url);
                String cookie = CookieManager.getInstance().getCookie(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                onPageLoadResource(view, url);
            }
        };
        return mBaseWebViewClient;
    }

    /**
     * Empty hooks for subclasses. Each runs after the client's own page-start, page-finish or
     * resource handling.
     */
    protected void onWebPageStart(final WebView view, final String url, final Bitmap favicon) {
    }

    protected void onWebPageFinished(WebView view, String url) {
    }

    protected void onPageLoadResource(final WebView view, final String url) {
    }

    /**
     * Returns true when the URL is handled here and the WebView must not load it. The checks run
     * in order: the app scheme goes to internalIntent; the weixin pay scheme opens an external app
     * and shows a toast if none can open it; the Alipay SDK may take the URL over; http and https
     * load normally; and any other scheme goes to an external app and is dropped silently if none
     * handles it.
     */
    protected boolean onShouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("chuantonghstapp://com.bradatra/")) {
            // 客户端特殊协议
            internalIntent(url);
            return true;
        }
        if (url.startsWith("weixin://wap/pay?")) {
            // 微信支付
            try {
                startActivity(url);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast(this, "请安装微信客户端");
            }
            return true;
        }
        if (mAliPayTask == null) {
            mAliPayTask = new PayTask(this);
        }
        // The SDK decides whether the URL is a payment page. Its callback may carry a return URL,
        // which is loaded back into this WebView on the UI thread because WebView calls must run
        // there.
        if (mAliPayTask.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(H5PayResultModel result) {
                final String returnUrl = result.getReturnUrl();
                if (!TextUtils.isEmpty(returnUrl)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.loadUrl(returnUrl);
                        }
                    });
                }
            }
        })) {
            // 支付宝控制 返回true  直接从sdk访问
            return true;
        }
        // Only plain web links load in the WebView. A tel: link, for example, falls through to the
        // external-app attempt below.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            startActivity(url);
        } catch (Exception e) {
            // 没有可处理该链接的应用，忽略
        }
        return true;
    }

    /**
     * The API 21 callback is routed through the same string-based logic.
     */
    @RequiresApi(api = 21)
    protected boolean onShouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        return onShouldOverrideUrlLoading(view, request.getUrl()
                .toString());
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. Any failure is rethrown as
     * ActivityNotFoundException, so callers only have to catch that one type.
     */
    private void startActivity(String url) {
        try { // 如果链接是手机可以解析处理的，这直接打开
            Intent intent = new Intent();
            // 将intent的行为设置为VIEW，浏览器可以解析响应该url的页面
            intent.setAction(Intent.ACTION_VIEW);
            // 设置intent的data
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            throw new ActivityNotFoundException("");
        }
    }

    /**
     * The query parameters of an app-scheme URL become string extras, and with no parameters the
     * bundle stays null. The full URL goes to AppUtils.intent together with the bundle.
     */
    private void internalIntent(String url) {

        Bundle bundle = null;
        Map<String, String> param = UrlUtil.URLRequest(url);
        if (param != null && param.size() > 0) {
            bundle = new Bundle();
            Set<Map.Entry<String, String>> entries = param.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        AppUtils.intent(this, new IntentInfo(url, true, false), bundle);
    }

    /**
     * The title is also copied into the custom toolbar text view, which must already be bound.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mToolBarTitle.setText(title);
    }

    /**
     * On the back key, the error page finishes the activity. Otherwise the WebView steps back if
     * it has history, and only when neither applies does the default back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mBaseWebViewClient.isShowErrorPage()) {
                    ActivityManager
                            .getInstance()
                            .finishActivity(this);
                    return true;
                }
                WebView webView = getWebView();
                if (webView.canGoBack() && !mBaseWebViewClient.isShowErrorPage()) {
                    webView.goBack();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every result goes to AgentWeb's upload-file handling before the parent sees it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // --- 重要代码 -- //
        mAgentWeb.uploadFileResult(requestCode, resultCode, data);
        // -------------- //
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The AgentWeb WebView lifecycle is released after the parent's teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // --- 重要代码 -- //
        mAgentWeb.getWebLifeCycle().onDestroy();
        // -------------- //
    }

    /**
     * Calls the named JavaScript function in the loaded page with the given string arguments.
     */
    protected void quickCallJs(String method, String... args) {
        mAgentWeb.getJsEntraceAccess()
                .quickCallJs(method, args);
    }

    /**
     * Registers the object under the default name "android".
     */
    protected void addJavaObject(Object hostJavaObject) {
        addJavaObject("android", hostJavaObject);
    }

    protected void addJavaObject(String hostName, Object hostJavaObject) {
        mAgentWeb.getJsInterfaceHolder()
                .addJavaObject(hostName, hostJavaObject);
    }

    protected WebView getWebView() {
        return mAgentWeb.getWebCreator()
                .get();
    }

    /**
     * 同步cookie
     */
    protected void syncCookieToWebView() {
        // Four fixed app entries are merged with the stored cookies, and a stored key replaces a
        // fixed entry of the same name. Each pair is synced as its own key=value cookie for every
        // domain, so two domains and only the four fixed entries make eight syncCookie calls. An
        // empty domain list syncs nothing.
        CookieSyncManager.createInstance(this);
        List<String> urls = getCookieDomain();
        Map<String, String> map = new HashMap<>();
        map.put("HST-App-N", "HST-App-N");
        map.put("HST-App-V", "5.3.12");
        map.put("HST-App-P", "com.bradatra");
        map.put("HST-App-S", "android");
        Map<String, String> cookies = getCookies();
        if (cookies != null) {
            map.putAll(cookies);
        }
        if (urls == null || urls.size() == 0) {
            return;
        }
        if (map == null) {
            return;
        }
        if (map.size() == 0) {
            return;
        }
        for (String url : urls) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(key);
                buffer.append("=");
                buffer.append(map.get(key));
                buffer.append(";");
                buffer.delete(buffer.length() - 1, buffer.length()); // 删除最后一分号
                AgentWebConfig.syncCookie(url, buffer.toString());
            }
        }
    }

    /**
     * Starts from the stored domain list, or an empty list if there is none, and makes sure both
     * default domains are present. A stored list holding one other domain therefore ends with
     * three entries.
     */
    protected List<String> getCookieDomain() {
        List<String> cookieDomain = UserUtil.getCookieDomain(this);
        if (cookieDomain == null) {
            cookieDomain = new ArrayList<>();
        }
        setupDefaultDomain(cookieDomain, ".partner-site.example");
        setupDefaultDomain(cookieDomain, ".main-site.example");
        return cookieDomain;
    }

    /**
     * The default is added only when no entry equals it exactly, so repeated calls never add it
     * twice.
     */
    private void setupDefaultDomain(List<String> cookieDomain, String defaultDomain) {
        if (cookieDomain.size() == 0) {
            cookieDomain.add(defaultDomain);
            return;
        }
        for (String domain : cookieDomain) {
            if (domain.equals(defaultDomain)) {
                return;
            }
        }
        cookieDomain.add(defaultDomain);
    }

    /**
     * Parses the JSON object stored under KEY_WEB_COOKIES into a name-to-value map. It returns
     * null when nothing is stored, and syncCookieToWebView treats that as no extra cookies.
     */
    protected Map<String, String> getCookies() {
        Map<String, String> map = null;
        String s = SPUtils.get(this, "KEY_WEB_COOKIES", "").toString();
        if (!TextUtils.isEmpty(s)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            map = new Gson().fromJson(s, type);
        }
        return map;
    }

    protected FrameLayout getmContainer() {
        return mContainer;
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        back();
    }

    /**
     * Returns false when AgentWeb stepped the page back. It returns true when the activity was
     * finished instead, which happens on the error page or when there is no page to go back to.
     */
    protected boolean back() {
        if (mBaseWebViewClient.isShowErrorPage()) {
            defaultRightMenuClick();
            return true;
        } else {
            if (mAgentWeb.back()) {
                // AgentWeb 已后退一页
            } else {
                defaultRightMenuClick();
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.img_right_menu)
    public void onRightMenuClick() {
        defaultRightMenuClick();
    }

    /**
     * Finishes this activity through the shared ActivityManager, which is where the right menu and
     * the back paths end.
     */
    protected void defaultRightMenuClick() {
        mImgRightMenu.setVisibility(View.VISIBLE);
        ActivityManager
                .getInstance()
                .finishActivity(this);
    }

    /**
     * There is no presenter by default; subclasses that need one override this.
     */
    @Override
    public P initPresenter() {
        return null;
    }

    /**
     * Posting to the UI thread lets callers on other threads change the toolbar.
     */
    protected void setCustomToolBarVisibility(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCustomToolBar.setVisibility(visibility);
            }
        });
    }

    /**
     * Adds the WebView's own state, such as its history, to the saved bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getWebView().saveState(outState);
    }

    @OnClick(R.id.img_share)
    public void onShowShareClick() {
        shareClick();
    }

    /**
     * Empty hook for clicks on the share icon; showShareView controls whether that icon is
     * visible.
     */
    protected void shareClick() {

    }

    protected void showShareView(int visibility) {
        mImgShare.setVisibility(visibility);
    }

}
