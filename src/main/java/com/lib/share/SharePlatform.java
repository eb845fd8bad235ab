/*
 * Pairs each share target with a fixed string identifier and converts between SHARE_MEDIA values
 * and those strings. This lets a platform named in text become the media key that ShareManager
 * uses.
 */
package com.lib.share;

import android.text.TextUtils;

public enum SharePlatform {

    QQ("qq"),
    WEIXIN("weixin_friend"),
    WEIXIN_CIRCLE("weixin_circle"),
    QZONE("qzone"),
    SINA_WEIBO("sina_weibo");

    /**
     * 平台标识字符串
     */
    private String mPlatform;

    SharePlatform(String platform) {
        mPlatform = platform;
    }

    public String getPlatform() {
        return mPlatform;
    }

    /**
     * Maps one SHARE_MEDIA to the matching constant by identity comparison; any other value, or
     * null, yields null.
     */
    public static SharePlatform prase(SHARE_MEDIA shareMedia) {

        if (shareMedia == SHARE_MEDIA.QQ) {
            return SharePlatform.QQ;
        } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
            return SharePlatform.WEIXIN;
        } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return SharePlatform.WEIXIN_CIRCLE;
        } else if (shareMedia == SHARE_MEDIA.QZONE) {
            return SharePlatform.QZONE;
        } else if (shareMedia == SHARE_MEDIA.SINA_WEIBO) {
            return SharePlatform.SINA_WEIBO;
        }
        return null;
    }

    /**
     * Matches the name exactly and case-sensitively against each constant's identifier, so
     * "weixin_circle" gives WEIXIN_CIRCLE. Null, empty or unknown names give null.
     */
    public static SHARE_MEDIA getShareMedia(String shareMediaName) {

        if (TextUtils.isEmpty(shareMediaName)) return null;

        if (shareMediaName.equals(SharePlatform.QQ.getPlatform())) {
            return SHARE_MEDIA.QQ;
        } else if (shareMediaName.equals(SharePlatform.WEIXIN.getPlatform())) {
            return SHARE_MEDIA.WEIXIN;
        } else if (shareMediaName.equals(SharePlatform.WEIXIN_CIRCLE.getPlatform())) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (shareMediaName.equals(SharePlatform.QZONE.getPlatform())) {
            return SHARE_MEDIA.QZONE;
        } else if (shareMediaName.equals(SharePlatform.SINA_WEIBO.getPlatform())) {
            return SHARE_MEDIA.SINA_WEIBO;
        }
        return null;
    }
}
