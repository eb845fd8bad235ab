/*
 * Hosts a web page inside the app and bridges it to native features. The page URL and the caching
 * flag come from the launching Intent. Two JavaScript objects are registered: "hstNative" closes
 * the page and toggles the custom toolbar, and "android" carries share content, payment orders and
 * user-flow refreshes. Share-scheme links met during navigation, or the toolbar share button, open
 * the ShareHelper panel, and share start is reported back to the page through the callback name
 * stored from that link. Login and payment results arrive as bus events, registered in onCreate
 * and unregistered in onDestroy, and are forwarded to page functions.
 */
package com.bradatra.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bradatra.MainActivity;
import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.event.H5LoginEvent;
import com.bradatra.event.RefreshUserFlowEvent;
import com.bradatra.model.http.interceptor.HeaderInterceptor;
import com.bradatra.module.launch.LaunchActivity;
import com.bradatra.util.Log;
import com.bradatra.util.UserUtil;
import com.bradatra.web.JsCallJavaObjImpl;
import com.just.library.AgentWeb;
import com.just.library.AgentWebConfig;
import com.lib.pay.PayHelper;
import com.lib.pay.event.H5PayEvent;
import com.lib.share.SHARE_MEDIA;
import com.lib.share.ShareHelper;
import com.lib.share.ShareListener;
import com.lib.share.SharePlatform;
import com.lib.share.content.WebShareContent;
import com.lib.utils.event.BusProvider;
import com.squareup.otto.Subscribe;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class UniversalWebActviity extends BaseWebActivity implements ShareListener {

    protected static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_USE_CACHE = "EXTRA_USE_CACHE";
    /**
     * Set by share(): true only when the page supplied a non-empty share url, and it decides
     * whether the share view is shown.
     */
    private boolean isValid;
    /**
     * Becomes true after an H5LoginEvent. It then switches back press and the default right menu
     * to clearing the activity stack and opening MainActivity.
     */
    private boolean isFromH5;
    /**
     * Guards checkToolbarShow so the URL query check for the custom toolbar runs at most once.
     */
    private boolean isFirstLoad = true; //判断是否是第一次加载
    private boolean isLoadedShareContent;
    /**
     * Page function name taken from the last opened share URL. onStart passes it to quickCallJs,
     * and onResult returns early when it is empty.
     */
    private String mCallbackMethod;
    private long startTime;
    /**
     * Kept so onActivityResult can ask the bridge to reload cached images after an image preview.
     */
    private JsCallJavaObjImpl mJsCallJavaObj;
    /**
     * Filled as a side effect of getUrl(), so getUrl must run before checkToolbarShow reads it in
     * onCreate.
     */
    private String mHomeUrl;
    
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        
        // Registered before the early return below; onDestroy still unregisters on that path,
        // because finish() leads to onDestroy.
        BusProvider.getInstance ().register (this);
        
        String url = getUrl ();
        // A URL carrying the marker hst_need_check_user_status must pass UserUtil.checkUserStatus.
        // Otherwise the activity leaves ActivityManager's list and finishes before any JS bridge
        // or share setup exists.
        if (!TextUtils.isEmpty (url) && url.contains ("hst_need_check_user_status") && !UserUtil.checkUserStatus
                (this)) {
            ActivityManager.getInstance ().finishActivity (this);
            finish ();
            return;
        }
        // The toolbar mode is decided from the launch URL only, not from later pages.
        checkToolbarShow (mHomeUrl);
        // Page script calls these as hstNative.closePage(), hideToolbar() and showToolbar(). Only
        // methods marked @JavascriptInterface are exposed to JavaScript on API 17 and later.
        addJavaObject ("hstNative", new JSControlAndroid () {
            @JavascriptInterface
            @Override
            public void closePage () {
                finish ();
            }
            
            @JavascriptInterface
            @Override
            public void hideToolbar () {
                setCustomToolBarVisibility (View.GONE);
            }
            
            @JavascriptInterface
            @Override
            public void showToolbar () {
                setCustomToolBarVisibility (View.VISIBLE);
            }
        });
        
        //init share service
        initShare ();
        
        //允许无需用户手势即可播放媒体
        if (Build.VERSION.SDK_INT >= 17) getWebView ().getSettings ().setMediaPlaybackRequiresUserGesture (false);
        
    }
    
    /**
     * The last content the page supplied through share(). Once it is non-null, onCreateOptionsMenu
     * inflates the share menu.
     */
    private WebShareContent mShareContent;
    private ShareHelper mShareHelper;
    
    private void initShare () {
        
        // This activity is passed as both context and ShareListener, so share progress comes back
        // to onStart, onResult, onError and onCancel.
        mShareHelper = new ShareHelper (this, this);
        // The JavaScript bridge calls these overrides on a background thread, so UI work and bus
        // posts are wrapped in runOnUiThread.
        addJavaObject ("android", mJsCallJavaObj = new JSAndroidCallBack (this, mAgentWeb) {
            @JavascriptInterface
            @Override
            public void share (String scheme, String title, String content, String url, String currentUrl, String pic) {
                Log.e (
                        "scheme=" + scheme + "\n" + "title=" + title +
                                "  \n" + content + "\n" + url + "\n" + pic
                );
                isValid = !TextUtils.isEmpty (url);
                mShareContent = new WebShareContent (title, content);
                mShareContent.setUrl (url);
                mShareContent.setImgUrl (pic);
                // URLs containing this host also get the bundled img_paimai_share drawable as
                // image id, in addition to the pic URL.
                if (!TextUtils.isEmpty (url) && url.contains ("paimai.bradatra.com")) {
                    mShareContent.setImgId (R.drawable.img_paimai_share);
                }
                // The content is also handed to ShareHelper's static setter, which is what the
                // share panel uses.
                ShareHelper.setShareContent (mShareContent);
                
                // Stored so shareClick can later open the same scheme the page supplied.
                mShareScheme = scheme;
                runOnUiThread (new Runnable () {
                    @Override
                    public void run () {
                        // Example: a page calling share with url "" leaves isValid false, so the
                        // share view becomes GONE.
                        showShareView (isValid ? View.VISIBLE : View.GONE);
                    }
                });
                
            }
            
            
            @JavascriptInterface
            @Override
            public void createOrder (String payType, String method, String url, String postParams) {
                // The four-argument form delegates with an empty phone.
                createOrder (payType, method, url, postParams, "");
            }
            
            @JavascriptInterface
            @Override
            public void createOrder (String payType, String method, String url, String postParams, String phone) {
                runOnUiThread (new Runnable () {
                    @Override
                    public void run () {
                        // The outcome is handled in onH5PayEvent when an H5PayEvent is posted on
                        // the bus.
                        new PayHelper (mActivity, new HeaderInterceptor ()).pay (
                                payType, method, url, postParams, phone);
                    }
                });
                
            }
            
            @JavascriptInterface
            @Override
            public void synchronizedUserFlow (String phone) {
                runOnUiThread (new Runnable () {
                    @Override
                    public void run () {
                        BusProvider.getInstance ().post (new RefreshUserFlowEvent (phone));
                    }
                });
                
            }
        });
        
    }
    
    @Override
    protected boolean isUseCache () {
        // When the extra is absent, caching defaults to true.
        return getIntent ().getBooleanExtra (EXTRA_USE_CACHE, true);
    }
    
    @Override
    protected String getUrl () {
        // Reads the extra on every call and also caches it in mHomeUrl for checkToolbarShow.
        mHomeUrl = getIntent ().getStringExtra (EXTRA_URL);
        return mHomeUrl;
    }
    
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context.
     */
    public static void launch (Context context, String url, boolean cache) {
        Intent starter = new Intent (context, UniversalWebActviity.class);
        starter.putExtra (EXTRA_URL, url);
        starter.putExtra (EXTRA_USE_CACHE, cache);
        starter.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity (starter);
    }
    
    @Override
    public void onBackPressed () {
        // This activity is removed from ActivityManager's list first, so size() below counts only
        // the remaining screens. With none left, back opens MainActivity after an H5 login, or
        // LaunchActivity otherwise. With screens left, an H5 login clears them all and restarts
        // MainActivity; otherwise normal back handling applies.
        ActivityManager.getInstance ().finishActivity (this);
        if (ActivityManager.getInstance ().size () == 0) {
            if (isFromH5) {
                MainActivity.launch (this);
            } else {
                //回退时没有其他页面则启动launch页面
                LaunchActivity.launch (this);
            }
        } else {
            if (isFromH5) {
                ActivityManager.getInstance ().finishAllActivity ();
                MainActivity.launch (this);
            } else {
                super.onBackPressed ();
            }
        }
        
    }
    
    @Override
    protected void setupWebSetting (WebSettings webSettings) {
        super.setupWebSetting (webSettings);
    }
    
    
    @Override
    protected boolean onShouldOverrideUrlLoading (WebView view, String url) {
        
        // Share-scheme URLs are consumed here and never reach the WebView.
        if (setShare (view, url)) {//处理分享链接
            return true;
        }
        return super.onShouldOverrideUrlLoading (view, url);
    }
    
    @Override
    public void onStart (SHARE_MEDIA media) {
        // SharePlatform.prase turns the chosen media into the platform name passed to the page
        // callback.
        String platform = SharePlatform.prase (media).getPlatform ();
        quickCallJs (mCallbackMethod, platform);
    }
    
    @Override
    public void onResult (SHARE_MEDIA share_media) {
        if (TextUtils.isEmpty (mCallbackMethod)) return;
        if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA
                .WEIXIN_CIRCLE) {
        }
    }
    
    @Override
    public void onError (SHARE_MEDIA share_media, Throwable throwable) {
        
    }
    
    @Override
    public void onCancel (SHARE_MEDIA share_media) {
        
        
    }
    
    /**
     * 分享逻辑处理
     *
     * @param url
     */
    private boolean setShare (WebView view, String url) {
        // Returning false lets the superclass decide how to load a normal URL.
        if (!isShareUrl (url)) return false;
        open (url);
        return true;
    }
    
    private void open (String url) {
        // The callback name is parsed from the share URL before the panel opens. The URL and the
        // app-wide share interceptor then go to setDisplayList.
        mCallbackMethod = ShareHelper.getShareCallbackMethod (url);
        mShareHelper.setDisplayList (url, App.getInstance ().getShareInterceptor ());
        mShareHelper.open ();
    }
    
    private boolean isShareUrl (String url) {
        return url.contains ("chuantonghst://share");
    }
    
    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged (newConfig);
        // Calls close on the share helper whenever the configuration changes, for example on
        // rotation.
        mShareHelper.close ();
    }
    
    
    @Override
    protected void onDestroy () {
        // The null check covers the early return in onCreate, where initShare never ran.
        if (mShareHelper != null) {
            mShareHelper.destroy ();
        }
        BusProvider.getInstance ().unregister (this);
        super.onDestroy ();
    }
    
    @Override
    protected boolean isShowToolbar () {
        // Keeping the built-in toolbar off sends checkToolbarShow into the custom-toolbar branch.
        return false;
    }
    
    
    /**
     * app自定义toolbar展示模式是否显示
     *
     * @return
     */
    protected boolean isShowCustomToolbar () {
        return true;
    }
    
    /**
     * Example trace: a URL with hide_hst_native_bar=1 hides the custom toolbar, while a URL
     * without the parameter, or with any other value such as 0, shows it.
     */
    private void checkToolbarShow (String url) {
        if (isShowToolbar ()) { //如果本来就开启了自带的toolbar 就隐藏自定义toolbar
            setCustomToolBarVisibility (View.GONE);
        } else {
            if (isShowCustomToolbar ()) {//不隐藏
                if (isFirstLoad) {
                    isFirstLoad=false;
                    String value = UrlUtil.URLRequest (url).get ("hide_hst_native_bar");
                    if (TextUtils.isEmpty (value)) {
                        setCustomToolBarVisibility (View.VISIBLE);
                    } else if (value.equals ("1")) {
                        setCustomToolBarVisibility (View.GONE);
                    }else{
                        setCustomToolBarVisibility (View.VISIBLE);
                    }
                }


            }else{
                //隐藏
                setCustomToolBarVisibility (View.GONE);
            }
        }
    }
    
    
    @Override
    protected void onWebPageStart (WebView view, String url, Bitmap favicon) {
        super.onWebPageStart (view, url, favicon);
        startTime = System.currentTimeMillis ();
        
    }
    
    @Override
    protected void onWebPageFinished (WebView view, String url) {
        super.onWebPageFinished (view, url);
        
        // After every page load, the page receives the app version string through
        // setHstAppVersion.
        quickCallJs ("setHstAppVersion", "5.3.12");
        
        // Asks the page to pass its initAppShareContentObj fields to window.android.share, which
        // drives share() above. If the page defines no such object, share() is not reached.
        view.loadUrl ("javascript:" +
                "window.android.share(initAppShareContentObj.scheme,initAppShareContentObj.title," +
                "initAppShareContentObj.content,initAppShareContentObj.url,initAppShareContentObj.currentUrl," +
                "initAppShareContentObj.pic);");
        
    }
    
    @Override
    protected void onPageLoadResource (WebView view, String url) {
        super.onPageLoadResource (view, url);
    }
    
    @Override
    protected void syncCookieToWebView () {
        super.syncCookieToWebView ();
        List<String> domains = getCookieDomain ();
        // Null domains become an empty list, so the loop then writes no cookies.
        if (domains == null) domains = new ArrayList<> ();
        String token = UserUtil.getToken (this);
        for (String domain : domains) {
            // Each domain gets the HST_ABOUT_APP_SHARE marker cookie and the user token. For
            // example, token abc is written as "hst_token=abc;".
            AgentWebConfig.syncCookie (domain, "HST_ABOUT_APP_SHARE=HST_ABOUT_APP_SHARE;");
            AgentWebConfig.syncCookie (domain, "hst_token=" + token + ";");
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        // The share menu appears only when the page has already supplied share content.
        if (mShareContent != null) {
            getMenuInflater ().inflate (R.menu.menu_share, menu);
            return true;
        }
        return super.onCreateOptionsMenu (menu);
    }
    
    private String mShareScheme;
    
    @Override
    protected void shareClick () {
        // Opens the scheme last supplied by the page through share().
        open (mShareScheme);
    }
    
    @Subscribe
    public void onH5LoginEvent (final H5LoginEvent event) {
        // Cookies are re-synced so the new token reaches the page before it is told that login
        // succeeded.
        isFromH5 = true;
        syncCookieToWebView ();
        quickCallJs ("appUseFunction.loginSuccess");
    }
    
    @Subscribe
    public void onH5PayEvent (final H5PayEvent event) {
        String paySuccess = "appUseFunction.paySuccess";
        String payError = "appUseFunction.payError";
        // Example: success calls paySuccess(type, result), and failure calls payError(type,
        // resultStatus).
        String type = "" + event.getEPayMode ().getType ();
        String method = event.isRechargeSuccessed () ? paySuccess : payError;
        String arg2 = event.isRechargeSuccessed () ? event.getResult () : event.getResultStatus ();
        quickCallJs (method, type, arg2);
    }
    
    @Override
    protected void defaultRightMenuClick () {
        // Mirrors the H5 branch of onBackPressed.
        if (isFromH5) {
            ActivityManager.getInstance ().finishAllActivity ();
            MainActivity.launch (this);
        } else {
            super.defaultRightMenuClick ();
        }
        
    }
    
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        
        // The image cache is reloaded only after a preview returns RESULT_OK. ShareHelper receives
        // every result afterwards, whatever the request code.
        if (requestCode == JsCallJavaObjImpl.PREVIEW_IMG_REQUEST_CODE && resultCode == RESULT_OK) { //重新获取cacheImg的值
            mJsCallJavaObj.getAleadyCacheImg ();
        }
        
        ShareHelper.onActivityResult (requestCode, resultCode, data);
    }
    
    @Override
    protected void onResume () {
        super.onResume ();
        // Resumes the WebView and its JavaScript timers. pauseTimers in onPause pauses them for
        // every WebView in the process.
        getWebView ().onResume ();
        getWebView ().resumeTimers ();
    }
    
    @Override
    protected void onPause () {
        super.onPause ();
        getWebView ().onPause ();
        getWebView ().pauseTimers ();
    }
    
    /**
     * Contract of the "hstNative" object registered in onCreate.
     */
    public interface JSControlAndroid {
        void closePage ();
        
        void hideToolbar ();
        
        void showToolbar ();
    }
    
    public interface IShareContent {
        void share (String scheme, String title, String content, String url, String currentUrl, String pic);
    }
    
    public class JSAndroidCallBack extends JsCallJavaObjImpl {
        
        public JSAndroidCallBack (Context context, AgentWeb agentWeb) {
            super (context, agentWeb);
        }
        
        void share (String scheme, String title, String content, String url, String currentUrl, String pic) {
            
        }
        
        void createOrder (String payType, String method, String url, String postParams) {
            
        }
        
        void createOrder (String payType, String method, String url, String postParams, String phone) {
            
        }
        
        void synchronizedUserFlow (String phone) {
            
        }
    }
    
}
