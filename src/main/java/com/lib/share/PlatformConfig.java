package com.lib.share;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-platform share settings. Every SHARE_MEDIA has its own entry, named by that media, so a
 * handler shared by several media (WeChat friend / moments / favorite) can tell them apart.
 */
public class PlatformConfig {

    private static final Map<SHARE_MEDIA, Platform> configs = new HashMap<>();

    static {
        for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
            configs.put(media, new APPIDPlatform(media));
        }
    }

    /**
     * Sets the WeChat app id for friend, moments and favorite sharing.
     */
    public static void setWeixin(String appId) {
        setAppId(appId, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE);
    }

    /**
     * Sets the QQ app id for QQ friend and QZone sharing.
     */
    public static void setQQZone(String appId) {
        setAppId(appId, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    private static void setAppId(String appId, SHARE_MEDIA... medias) {
        for (SHARE_MEDIA media : medias) {
            ((APPIDPlatform) configs.get(media)).appId = appId;
        }
    }

    /**
     * The settings of the given media; null for a null media.
     */
    public static Platform getPlatformConfig(SHARE_MEDIA media) {
        return configs.get(media);
    }

    public interface Platform {
        SHARE_MEDIA getName();
    }

    public static class APPIDPlatform implements Platform {

        private final SHARE_MEDIA media;
        public String appId = null;

        APPIDPlatform(SHARE_MEDIA media) {
            this.media = media;
        }

        @Override
        public SHARE_MEDIA getName() {
            return media;
        }
    }
}
