/*
 * Shares to QZone by overriding QQHandler's image and web paths so they build QZone image-text
 * parameters, where images go as a one-element list instead of a single path. It inherits
 * onCreate, the static Tencent instance and mIUiListener, so results reach the same listener.
 * Activity results carrying the QZone request code are handed to the SDK the same way QQ results
 * are.
 */
package com.lib.share.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lib.share.content.ImageShareContent;
import com.lib.share.content.WebShareContent;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QZoneHandler extends QQHandler {

    /**
     * Does nothing when no Tencent instance exists yet, that is, before any QQ-family handler has
     * run onCreate.
     */
    protected void shareToQZone(Bundle params){
        if (null != mTencent) {
            mTencent.shareToQzone((Activity) getContext(), params, mIUiListener);
        }
    }

    @Override
    protected void shareImage(ImageShareContent webShareContent) {

        // Repeats the onStart notification that QQHandler.share already sent before dispatching
        // here.
        mShareListener.onStart(mConfig.getName());

        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QQ_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, webShareContent.getTitle());
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, webShareContent.getDes());
        ArrayList<String> imageUrls = new ArrayList<>();
        // The File's absolute path is the only image, so getFile must not return null.
        imageUrls.add(webShareContent.getFile().getAbsolutePath());
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);

        params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, getContext().getPackageName());
        shareToQZone(params);
    }

    @Override
    protected void shareWeb(final WebShareContent shareContent) {

        mShareListener.onStart(mConfig.getName());


        if (TextUtils.isEmpty(shareContent.getImgUrl())) {

            String path = ShareImgHelper.getImageIconPath(getContext(), shareContent.getImgId());
            share(shareContent, path);
            return;
        }

        // This callback needs no empty-path check, because ShareImgHelper invokes it only with a
        // non-empty path.
        ShareImgHelper.getBitmap(getContext(), shareContent.getImgUrl(), new ShareImgHelper.OnDownloadListener() {
            @Override
            public void download(String imgPath) {
                share(shareContent, imgPath);
            }
        });
    }

    private void share(WebShareContent shareContent, String imagePath) {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QQ_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareContent.getTitle());
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareContent.getDes());
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareContent.getUrl());

        // QZone takes images as a string list, so the single path is wrapped in one.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imagePath);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);

        params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, getContext().getPackageName());
        shareToQZone(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.REQUEST_QZONE_SHARE) {
            //QZone分享的回调跟QQ的回调处理一样
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
    }
}
