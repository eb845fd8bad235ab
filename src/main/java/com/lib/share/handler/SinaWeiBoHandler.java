/*
 * Shares web pages and local images to Sina Weibo through the SDK's WbShareHandler and reports
 * progress to a ShareListener. onCreate must run first with an Activity context, because it builds
 * and registers the handler. share then stores the listener, signals onStart and builds a
 * WeiboMultiMessage according to the content type. For web content, the thumbnail comes from a
 * downloaded image URL or from a local icon found by image id. The outcome arrives later: the host
 * passes the result Intent to doResultIntent, which routes it to the WbShareCallback methods that
 * report on the stored listener.
 */
package com.lib.share.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lib.share.PlatformConfig;
import com.lib.share.ShareListener;
import com.lib.share.content.ImageShareContent;
import com.lib.share.content.ShareContent;
import com.lib.share.content.WebShareContent;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 新浪微博分享
 */
public class SinaWeiBoHandler extends Handler implements WbShareCallback {
    /**
     * Created and registered in onCreate and null until then, which doResultIntent checks for.
     */
    private WbShareHandler mShareHandler;

    /**
     * Set on every share call and read by the WbShareCallback methods, so results are reported to
     * whichever listener the last share supplied.
     */
    private ShareListener mShareListener;

    @Override
    public void onCreate(Context context, PlatformConfig.Platform platform) {
        super.onCreate(context, platform);
        // The cast requires the context passed to onCreate to be an Activity; any other Context
        // throws ClassCastException here.
        mShareHandler = new WbShareHandler((Activity) context);
        mShareHandler.registerApp();
        mShareHandler.setProgressColor(0xff33b5e5);
    }

    @Override
    public boolean share(final ShareContent content, ShareListener listener) {
        mShareListener = listener;
        // onStart fires before the content type is checked, so content that is neither web nor
        // image gets onStart and nothing after it.
        mShareListener.onStart(mPlatform.getName());
        if (content instanceof WebShareContent) {
            shareWeb(content);
        } else if (content instanceof ImageShareContent) {
            WeiboMultiMessage message = new WeiboMultiMessage();
            // decodeFile returns null when the file is missing or not a decodable image, and that
            // null is passed on into the image object.
            Bitmap bitmap = BitmapFactory.decodeFile(((ImageShareContent) content).getFile().getAbsolutePath());
            message.imageObject = getImageObj(content, bitmap);
            mShareHandler.shareMessage(message, false);
        }
        // Always false; the share outcome is reported asynchronously through the WbShareCallback
        // methods.
        return false;
    }

    private void shareWeb(final ShareContent content) {
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            // The path handed to this callback is not read; share(content) then fetches the same
            // image URL through getWebpageObj and builds the message from that result.
            ShareImgHelper.getBitmap(getContext(), content.getImgUrl(), new ShareImgHelper.OnDownloadListener() {
                @Override
                public void download(String path) {
                    share(content);
                }
            });
        } else {
            // With no image URL, the thumbnail is a local icon path resolved from the content's
            // image id, and the message is sent without waiting on a download.
            String posterPath = ShareImgHelper.getImageIconPath(getContext(), content.getImgId());
            share((WebShareContent) content, posterPath, new OnWebpageObjListener() {
                @Override
                public void onWebpageObj(WebpageObject webpage, Bitmap bitmap) {
                    WeiboMultiMessage message = new WeiboMultiMessage();
                    message.mediaObject = webpage;
                    message.imageObject = getImageObj(content, bitmap);
                    mShareHandler.shareMessage(message, false);
                }
            });
        }
    }

    private void share(final ShareContent content) {
        try {
            // The cast assumes web content; an exception thrown while starting the fetch is only
            // printed, so the listener gets no error call.
            getWebpageObj(getContext(), (WebShareContent) content, new OnWebpageObjListener() {
                @Override
                public void onWebpageObj(WebpageObject webpage, Bitmap bitmap) {
                    WeiboMultiMessage message = new WeiboMultiMessage();
                    message.mediaObject = webpage;
                    message.imageObject = getImageObj(content, bitmap);
                    mShareHandler.shareMessage(message, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the bitmap is wrapped; the content argument is not read.
     */
    private ImageObject getImageObj(ShareContent content, Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }


    private interface OnWebpageObjListener {
        void onWebpageObj(WebpageObject webpage, Bitmap bitmap);
    }

    private void getWebpageObj(final Context context, final WebShareContent content, final OnWebpageObjListener onWebpageObjListener) {
        ShareImgHelper.getBitmap(getContext(), content.getImgUrl(), new ShareImgHelper.OnDownloadListener() {
            @Override
            public void download(String path) {
                // An empty path ends the flow here: no message is sent, and the listener hears
                // nothing after onStart.
                if (TextUtils.isEmpty(path))
                    return;
                share(content, path, onWebpageObjListener);
            }
        });
    }

    private void share(final WebShareContent content, final String path, OnWebpageObjListener onWebpageObjListener) {
        WebpageObject mediaObject = new WebpageObject();
        // Every shared page gets a fresh GUID as its identifier.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = content.getTitle();
        mediaObject.description = content.getDes();
        // The decoded bitmap is used twice: as the page thumbnail and, through the listener, as
        // the message's image object.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        mediaObject.setThumbImage(bmp);
        mediaObject.actionUrl = content.getUrl();
        onWebpageObjListener.onWebpageObj(mediaObject, bmp);
    }

    /**
     * Receives the Intent that Weibo returns after sharing and dispatches it to this object's
     * callbacks; before onCreate it does nothing.
     */
    public void doResultIntent(Intent intent) {
        if (mShareHandler != null)
            mShareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        mShareListener.onResult(mPlatform.getName());
    }

    @Override
    public void onWbShareCancel() {
        mShareListener.onCancel(mPlatform.getName());
    }

    @Override
    public void onWbShareFail() {
        // Failures are reported with a null Throwable, so listeners must handle a missing cause.
        mShareListener.onError(mPlatform.getName(), null);
    }
}
