/*
 * Builds page URLs by appending fixed paths to base URLs read from the EnvHelper environment,
 * fetched again on each call.
 */
package com.bradatra.global;

import com.bradatra.util.EnvHelper;

public class UrlManager {

    /**
     * Nothing is cached here, so each result follows whatever getEnv returns at call time.
     */
    private static String getBaseUrl(){
        return EnvHelper.getInstance().getEnv().getBaseUrl();
    }

    public static String getShareBaseUrl(){
        return EnvHelper.getInstance().getEnv().getShareBaseUrl();
    }

    //省流量说明
    public static String getSaveFlowExplain() {
        return getBaseUrl() + "/appStatic/hstsllxgsm";
    }
    //规则说明
    public static String getRuleShell() {
        return getBaseUrl() + "/appStatic/shell";
    }
    //规则说明
    public static String getRuleExp() {
        return getBaseUrl() + "/appStatic/exp";
    }
    //资讯分享链接
    public static String getNewsShare() {
        // Returns a format pattern with %s still in it; String.format(getNewsShare(), "x") yields
        // the share base plus /share/information?ticket=x.
        return getShareBaseUrl() + "/share/information?ticket=%s";
    }
    //跳转服务号信息详情链接
    public static String getServiceNumMsgShare() {
        return getShareBaseUrl() + "/share/broadcast?ticket=%s";
    }
}
