/*
 * Per-environment settings: each of the three constants fixes a type code, a label, a base URL, a
 * messaging key, an image domain and a share URL. Each constant also derives a host from its base
 * URL. prase selects a constant by its type code.
 */
package com.bradatra.enums;

public enum ENV {
    DEBUG(1, "测试", "http://api.staging.example", "YOUR_RONG_APP_KEY_DEBUG", ".staging.example", "http://api.staging.example"),
    PRE_RELEASE(2, "预发布", "http://api.marinelink.example:18100", "YOUR_RONG_APP_KEY", ".marinelink.example", "http://www.marinelink.example"),
    RELEASE(3, "生产", "http://api.marinelink.example:18000", "YOUR_RONG_APP_KEY", ".marinelink.example", "http://www.marinelink.example");


    int type;
    private final String baseUrl;
    private final String rongKey;
    private final String host;
    private final String des;
    private String imgUrl;
    private String shareBaseUrl;

    public String getShareBaseUrl() {
        return shareBaseUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    ENV(int type, String des, String baseUrl, String rongKey, String imgUrl, String shareBaseUrl) {
        this.type = type;
        this.des = des;
        this.baseUrl = baseUrl;
        this.rongKey = rongKey;
        this.host = baseUrl.substring("http://".length());
        this.imgUrl = imgUrl;
        this.shareBaseUrl = shareBaseUrl;
    }

    public String getDes() {
        return des;
    }

    public int getType() {
        return type;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getHost() {
        return host;
    }

    public String getRongKey() {
        return rongKey;
    }

    public static ENV prase(int type) {
        // Codes other than 2 and 3, including 1 and 0, fall to DEBUG.
        if (type == 3)
            return RELEASE;
        else if (type == 2) {
            return PRE_RELEASE;
        } else {
            return DEBUG;
        }
    }
}
