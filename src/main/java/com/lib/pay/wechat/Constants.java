package com.lib.pay.wechat;

/**
 * WeChat open-platform settings.
 */
public class Constants {

    /**
     * WeChat app id (placeholder; the real id is issued by the WeChat open platform).
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
