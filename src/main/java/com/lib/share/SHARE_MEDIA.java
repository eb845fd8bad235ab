/*
 * Share targets; PlatformConfig keeps one settings entry for each constant.
 */
package com.lib.share;

/**
 * Share targets.
 */
public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    /**
     * setWeixin gives this the same app id as WEIXIN.
     */
    WEIXIN_FAVORITE,
    SINA_WEIBO
}
