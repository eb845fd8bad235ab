/*
 * Push-service credentials for two builds: each constant stores a package name, an app id and an
 * app key. getMiPushKey picks one of the two constants.
 */
package com.bradatra.enums;

public enum MiPushKey {

    TEST("com.bradatra.wifi", "YOUR_MIPUSH_APP_ID_TEST", "YOUR_MIPUSH_APP_KEY_TEST"),

    RELEASE("com.bradatra", "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

    private final String appId;
    private final String appKey;
    private final String applicationId;

    MiPushKey(String pkg_name, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        this.applicationId = pkg_name;
    }


    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public static MiPushKey getMiPushKey() {

        // TEST is chosen only when TEST's stored package name equals "com.bradatra"; otherwise the
        // result is RELEASE.
        if ("com.bradatra".equals(TEST.applicationId)) {
            return TEST;
        }

        return RELEASE;
    }
}
