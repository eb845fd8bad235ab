/*
 * Chrome client that turns JavaScript alerts into toasts and confirms into a two-button dialog,
 * and puts fullscreen video views beside the WebView. setWebView must be called before any
 * fullscreen request, since the video view is added to the WebView's parent. myView and myCallback
 * track the shown view, and the optional callback is told true on show and false on hide.
 */
package com.lib.base.web;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.util.ToastUtils;

public class BaseWebChromeClient extends WebChromeClient {
    private View myView = null;
    private CustomViewCallback myCallback = null;

    private Activity mActivity;
    private WebView mWebView;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    public BaseWebChromeClient(Activity activity) {
        mActivity = activity;
    }

    public void setWebView(WebView webView) {
        mWebView = webView;
    }

    /**
     * Callback Interface
     */
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
        if (!TextUtils.isEmpty(message))
            ToastUtils.showShortToast(view.getContext(), message);
        // Cancelling finishes the alert at once, so page script continues without a tap; returning
        // true stops the WebView from showing its own dialog.
        result.cancel();
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        consoleMessage.message();
        System.out.println("");
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // Each button dismisses the dialog and settles the captured result: the first, labelled
        // cancel, cancels and the second confirms, so the page's confirm() returns false or true.
        CustomMaterialDialog dialog = new CustomMaterialDialog(view.getContext());
        dialog.content(message);
        dialog.btnNum(2);
        dialog.btnText("取消", "确定");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                result.cancel();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                result.confirm();
            }
        });
        // Outside taps and back are disabled so the dialog closes only through a button and the
        // result is always settled.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

    //播放网络视频时全屏会被调用的方法
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // a custom view is already showing: hide it and stop
        if (myCallback != null) {
            // The new view is not added; the stored callback is released and cleared, while myView
            // is kept so a later onHideCustomView can still remove it.
            myCallback.onCustomViewHidden();
            myCallback = null;
            return;
        }
        long id = Thread.currentThread().getId();
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        String parentName = parent.getClass().getName();
        // The video view joins the WebView's parent and is raised to the top of its drawing order
        // to cover the WebView.
        parent.addView(view);
        view.bringToFront();
        this.myView = view;
        this.myCallback = callback;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
        super.onShowCustomView(view, callback);
    }

    // 视频播放退出全屏会被调用的
    @Override
    public void onHideCustomView() {
        long id = Thread.currentThread().getId();
        // Nothing was shown through onShowCustomView, so there is nothing to remove.
        if (myView == null) {
            return;
        } else {
            // Hide the custom view.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
            }
            // Removes the view from whatever parent holds it, which onShowCustomView set to the
            // WebView's parent.
            ViewGroup parent = (ViewGroup) myView.getParent();
            parent.removeView(myView);
            myView = null;
            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback.toggledFullscreen(false);
            }
        }
    }
}
