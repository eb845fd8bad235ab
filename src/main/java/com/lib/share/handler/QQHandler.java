/*
 * Shares web links and images to QQ through the Tencent SDK. onCreate builds the SDK instance from
 * the platform's app id. share stores the caller's listener, reports start and branches on the
 * content type. The SDK later reports through mIUiListener, which relays completion, error or
 * cancel to that listener, tagged with the platform name. Web shares first need a local image
 * path, taken either from a drawable resource or from ShareImgHelper's asynchronous download.
 */
package com.lib.share.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lib.share.PlatformConfig;
import com.lib.share.ShareListener;
import com.lib.share.content.ImageShareContent;
import com.lib.share.content.ShareContent;
import com.lib.share.content.WebShareContent;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQHandler extends Handler {

    /**
     * Static, so QQHandler subclasses share one instance, and it is replaced every time any of
     * them runs onCreate.
     */
    protected static Tencent mTencent;

    protected ShareListener mShareListener;
    protected PlatformConfig.APPIDPlatform mConfig;

    /**
     * Reads mShareListener and mConfig only when the SDK calls back, so it reports to whichever
     * listener the latest share call stored.
     */
    protected IUiListener mIUiListener = new IUiListener() {

        @Override
        public void onComplete(Object o) {
            mShareListener.onResult(mConfig.getName());
        }

        @Override
        public void onError(UiError uiError) {
            // The error message and detail are joined with a newline into a single Throwable.
            mShareListener.onError(mConfig.getName(), new Throwable(uiError.errorMessage + "\n" + uiError.errorDetail));

        }

        @Override
        public void onCancel() {
            mShareListener.onCancel(mConfig.getName());
        }

    };

    @Override
    public void onCreate(Context context, PlatformConfig.Platform platform) {
        super.onCreate(context, platform);
        // The platform config must be an APPIDPlatform; otherwise this cast throws
        // ClassCastException.
        mConfig = (PlatformConfig.APPIDPlatform) platform;
        mTencent = Tencent.createInstance(mConfig.appId, context.getApplicationContext());
    }


    @Override
    public boolean share(ShareContent shareContent, ShareListener shareListener) {

        // Null content throws before the listener is touched. shareListener must also be non-null,
        // because onStart is called on it directly.
        assertShareContentNull(shareContent);

        mShareListener = shareListener;
        mShareListener.onStart(mConfig.getName());

        // Content of any other type gets onStart and nothing further from this method. The return
        // value is always false; the outcome arrives through the listener instead.
        if (shareContent instanceof WebShareContent) {

            shareWeb((WebShareContent) shareContent);
        } else if (shareContent instanceof ImageShareContent) {

            shareImage((ImageShareContent) shareContent);
        }

        return false;
    }

    /**
     * Requires the content's File to be set and getContext() to be an Activity, since the File is
     * dereferenced and the context is cast without checks.
     */
    protected void shareImage(ImageShareContent webShareContent) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, webShareContent.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, webShareContent.getDes());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, webShareContent.getFile().getAbsolutePath());
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getContext().getPackageName());
        mTencent.shareToQQ((Activity) getContext(), params, mIUiListener);
    }

    protected void shareWeb(final WebShareContent shareContent) {


        // Without an image URL, the drawable from getImgId is saved to a file and shared at once;
        // with one, the share waits for the download callback.
        if (TextUtils.isEmpty(shareContent.getImgUrl())) {

            String path = ShareImgHelper.getImageIconPath(getContext(), shareContent.getImgId());
            share(shareContent, path);
            return;
        }

        ShareImgHelper.getBitmap(getContext(), shareContent.getImgUrl(), new ShareImgHelper.OnDownloadListener() {
            @Override
            public void download(String imgPath) {
                // An empty path ends the share with no listener callback at all.
                if (TextUtils.isEmpty(imgPath)) return;

                share(shareContent, imgPath);
            }
        });
    }


    private void share(WebShareContent shareContent, String imagePath) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareContent.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent.getDes());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareContent.getUrl());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getContext().getPackageName());
        mTencent.shareToQQ((Activity) getContext(), params, mIUiListener);
    }
}
