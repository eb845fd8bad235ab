/*
 * Hosts a web page in an AgentWeb view inside a toolbar activity, and subclasses adapt it through
 * hooks for the URL, layout, cache use, cookies and page events. Before the view is built,
 * app-identifying cookies and any stored cookies are synced to their domains. Then the page from
 * getUrl loads, and a fixed default page loads when that URL is empty. Every link click is
 * intercepted: app-scheme links open internal screens, phone and other non-web links go to the
 * system, and web links stay in the view.
 */
package com.bradatra.module.launch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.base.BaseWebViewClient;
import com.bradatra.base.HSTWebSetting;
import com.bradatra.entites.IntentInfo;
import com.bradatra.util.AppUtils;
import com.bradatra.util.EnvHelper;
import com.bradatra.util.UserUtil;
import com.just.library.AgentWeb;
import com.just.library.AgentWebConfig;
import com.just.library.ChromeClientCallbackManager;
import com.lib.utils.util.SPUtils;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.UrlUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class PayWebActivity extends BaseFullToolbarActivity {

    protected static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_USE_CACHE = "EXTRA_USE_CACHE";

    // 支付宝服务
    private PayTask mAliPayTask;

    // web 资源
    protected AgentWeb mAgentWeb;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.custom_tool_bar_title)
    TextView mToolBarTitle;
    @BindView(R.id.img_right_menu)
    ImageView mImgRightMenu;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.custom_tool_bar)
    RelativeLayout mCustomToolBar;

    /**
     * Set by getWebClient during buildAgentWeb. The title callback, back-key handling and back()
     * all read its error-page flag, so they depend on buildAgentWeb having run.
     */
    protected BaseWebViewClient mBaseWebViewClient;
    /**
     * Filled from the built AgentWeb and then passed to setupWebSetting; it stays null until
     * buildAgentWeb returns.
     */
    protected WebSettings mWebSettings;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and binding come first because buildAgentWeb attaches the web view to mContainer.
        // Cookies are synced before the build so the first request carries them. Settings are
        // applied last because only the build sets mWebSettings.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        syncCookieToWebView();
        buildAgentWeb();
        setupWebSetting(mWebSettings);
    }

    protected void setupWebSetting(WebSettings webSettings) {
        // With the default isUseCache of true, useCache does nothing and the cache mode stays as
        // configured. A subclass that returns false gets LOAD_NO_CACHE.
        if (isUseCache()) {
            useCache(webSettings);
        } else {
            unUseCache(webSettings);
        }
    }

    protected void unUseCache(WebSettings webSettings) {
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * An empty hook where subclasses can set their own cache mode.
     */
    protected void useCache(WebSettings webSettings) {
    }

    protected void buildAgentWeb() {

        // The web view fills the container (-1 is MATCH_PARENT), reports page titles through
        // mCallback, uses the client from getWebClient, and loads getUrl once it is created.
        mAgentWeb = AgentWeb.with(this)// 传入Activity
                .setAgentWebParent(mContainer, new LinearLayout.LayoutParams(-1, -1))// 传入 AgentWeb的父控件 ，如果父控件为 RelativeLayout ，请指定 LayoutParams
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setReceivedTitleCallback(mCallback)//设置 Web 页面的 title 回调
                .closeWebViewClientHelper()
                .setSecutityType(AgentWeb.SecurityType.strict) // 设置安全类型
                .setAgentWebSettings(HSTWebSetting.getInstance())//设置 AgentWebSettings
                .setWebViewClient(getWebClient())//WebViewClient
                .setWebChromeClient(new WebChromeClient() {


                    // A JavaScript alert with a non-empty message is shown as a short toast.
                    // Cancelling the result and returning true ends the alert without the default
                    // dialog.
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShortToast(PayWebActivity.this,message);
                        }
                        result.cancel();
                        return true;
                    }

                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        consoleMessage.message();
                        System.out.println("");
                        return super.onConsoleMessage(consoleMessage);
                    }
                })//WebChromeClient
                .createAgentWeb()// 创建AgentWeb
                .ready()// 设置 WebSettings
                .go(getUrl());        // WebView载入该url地址的页面并显示。
        mWebSettings = mAgentWeb.getAgentWebSettings().getWebSettings();

        // The base getUrl returns an empty string, so unless a subclass supplies a URL, a fixed
        // default page loads here.
        if (TextUtils.isEmpty(getUrl())) {
            getWebView().loadUrl("http://pay.app.example/?p=rechargeflow");
        }
    }
    protected WebViewClient getWebClient() {
        // Both shouldOverrideUrlLoading overloads go to onShouldOverrideUrlLoading; the
        // WebResourceRequest overload exists only from API 21. The page callbacks call the base
        // client first and then the matching empty hook for subclasses.
        mBaseWebViewClient = new BaseWebViewClient() {
            @RequiresApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return PayWebActivity.this.onShouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return PayWebActivity.this.onShouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onWebPageStart(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The view switches to a hardware layer as each page finishes, before the hook
                // runs.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageFinished(view, url);
                onWebPageFinished(view, url);
                CookieManager.getInstance().getCookie(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                onPageLoadResource(view, url);
            }

        };

        return mBaseWebViewClient;
    }

    protected void onPageLoadResource(WebView view, String url) {

    }

    protected void onWebPageStart(WebView view, String url, Bitmap favicon) {

    }

    protected void onWebPageFinished(WebView view, String url) {

    }
    @RequiresApi(21)
    protected boolean onShouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request is reduced to its URL string so both API paths share one decision.
        return onShouldOverrideUrlLoading(view, request.getUrl().toString());

    }
    /**
     * This always returns true, so the WebView never loads a URL by itself, and http and https
     * URLs are loaded into the same view explicitly.
     */
    protected boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // The app scheme is checked first, then tel:, then web URLs, and anything else goes to the
        // system.
        if (url.startsWith("chuantonghstapp://com.bradatra/")) {
            internalIntent(url);
        } else if(url.startsWith("tel:")){
            // Phone links open through ACTION_VIEW with no catch, unlike the generic branch below.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else{
            // The PayTask is created once, on the first URL that reaches this branch, and is then
            // kept for the activity's lifetime.
            if (mAliPayTask == null) {
                mAliPayTask = new PayTask(this);
            }

            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
            } else {
                try {
                    // Non-web schemes go to whatever activity handles them, and the error is only
                    // printed when no activity can.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
    private void internalIntent(String url) {

        // The query parameters of the app-scheme URL become string extras in a Bundle. With no
        // parameters the bundle stays null, and AppUtils.intent receives the full URL either way.
        Map<String, String> params;
        params = UrlUtil.URLRequest(url);
        Bundle bundle = null;
        if (params != null && params.size() > 0) {
            bundle = new Bundle();
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        IntentInfo intentInfo = new IntentInfo(url, true, false);
        AppUtils.intent(this, intentInfo, bundle);
    }

    protected String getUrl(){
        return "";
    }

    /**
     * When the client reports its error page, the toolbar shows a fixed failure title instead of
     * the page's own title.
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
    public void setTitle(CharSequence title) {
        // Sets both the activity title and the custom toolbar text, so page titles appear in the
        // bar.
        super.setTitle(title);
        mToolBarTitle.setText(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, the activity closes on the error page. Otherwise the view steps back
        // while it has history, and only with no history does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBaseWebViewClient.isShowErrorPage()) {
                ActivityManager.getInstance().finishActivity(this);
                return true;
            } else if (getWebView().canGoBack() && !mBaseWebViewClient.isShowErrorPage()) {
                getWebView().goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The WebView lifecycle is forwarded to AgentWeb on resume and on destroy.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to AgentWeb first so that a file chooser opened by the page receives its
        // chosen files.
        mAgentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public IPresenter initPresenter() {
        // No presenter is used; the page runs without one.
        return null;
    }

    /**
     * 调用页面中的 JS 方法
     *
     * @param functionName
     * @param args
     */
    protected void quickCallJs(String functionName, String... args) {
        // Calls a named JavaScript function in the current page with string arguments.
        mAgentWeb.getJsEntraceAccess().quickCallJs(functionName, args);
    }

    protected void addJavaObject(Object jsObj) {
        // An object added without a name is exposed to page JavaScript under the name "android".
        addJavaObject("android", jsObj);
    }

    protected void addJavaObject(String className, Object jsObj) {
        mAgentWeb.getJsInterfaceHolder().addJavaObject(className, jsObj);
    }

    protected WebView getWebView() {
        return mAgentWeb.getWebCreator().get();
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    protected void syncCookieToWebView() {

        // CookieSyncManager is created before any sync. Fixed name=value pairs identify the app to
        // the current environment's host, and the stored cookies are then written to every stored
        // domain.
        CookieSyncManager.createInstance(this);
        AgentWebConfig.syncCookie(EnvHelper.getInstance().getEnv().getHost(),
                "HST-App-N=HST-App-N;");
        AgentWebConfig.syncCookie(EnvHelper.getInstance().getEnv().getHost(),
                "HST-App-V=5.3.12;");
        AgentWebConfig.syncCookie(EnvHelper.getInstance().getEnv().getHost(),
                "HST-App-N=bradatra;");
        AgentWebConfig.syncCookie(EnvHelper.getInstance().getEnv().getHost(),
                "HST-App-P=com.bradatra");
        AgentWebConfig.syncCookie(EnvHelper.getInstance().getEnv().getHost(),
                "HST-App-S=android");
        List<String> Domain = getCookieDomain();
        Map<String, String> Cookies = getCookies();
        // Returns early when either the domains or the cookies are missing or empty. Otherwise
        // each domain receives each cookie, so 2 domains and 3 cookies give 6 syncs.
        if(Domain==null||Domain.size()==0||Cookies==null||Cookies.size()==0) return;
        StringBuffer sb ;
        for (String doman : Domain) {
            for (String cookieValue : Cookies.keySet()) {
                sb = new StringBuffer();
                sb.append(cookieValue);
                sb.append("=");
                sb.append(Cookies.get(cookieValue));
                sb.append(";");
                // The semicolon just appended is removed again, so each sync passes plain
                // name=value; for example, key sid with value 42 gives "sid=42".
                sb.delete(sb.length()-1,sb.length());
                AgentWebConfig.syncCookie(doman, sb.toString());
            }
        }
    }

    protected List<String> getCookieDomain() {
        return UserUtil.getCookieDomain(this);
    }

    protected Map<String, String> getCookies(){
        // Cookies are stored as a JSON object string under KEY_WEB_COOKIES. An empty string means
        // there are none and returns null, while {"a":"1"} becomes a one-entry map.
        Object cookies = SPUtils.get(this, "KEY_WEB_COOKIES","");
        if(!TextUtils.isEmpty(cookies.toString())) {
            Map<String,String> products = new Gson().fromJson(cookies.toString(),new TypeToken<Map<String, String>>(){}.getType());
            return products;
        }
        return null;
    }

    protected void shareClick(){}

    protected FrameLayout getmContainer() {
        return mContainer;
    }

    /**
     * On the error page the activity finishes and true is returned. When mAgentWeb.back() returns
     * true, false is returned and the activity stays. In any other case the activity finishes and
     * true is returned.
     */
    protected boolean back() {
        if (mBaseWebViewClient.isShowErrorPage()) {
            ActivityManager.getInstance().finishActivity(this);
            return true;
        }
        if (mAgentWeb.back()) {
            return false;
        }
        ActivityManager.getInstance().finishActivity(this);
        return true;
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
       // The result of back() is not used here.
       back();
    }

    @OnClick(R.id.img_right_menu)
    public void onRightMenuClick() {
        defaultRightMenuClick();
    }

    protected void defaultRightMenuClick() {
        // Shows the right menu icon and then closes the activity; subclasses override this for
        // other behaviour.
        mImgRightMenu.setVisibility(View.VISIBLE);
        finish();
    }

    protected void setCustomToolBarVisibility(final int visibility) {
        // Posted to the UI thread so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCustomToolBar.setVisibility(visibility);
            }
        });
    }

    protected boolean isUseCache() {
        // By default the WebView's cache mode is kept; see setupWebSetting.
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The web history is saved into the same bundle after the base state.
        getWebView().saveState(outState);
    }

    /**
     * 是否显示分享按钮
     * @param visibility
     */
    protected void showShareView(int visibility) {
        // Subclasses decide when the share icon shows, passing a View visibility constant.
        mImgShare.setVisibility(visibility);
    }
}
