/*
 * Describes one help item, made of a display name, a remote url and a local page path, and builds
 * the fixed help menus as lists of such items. Each static list method creates a fresh ArrayList
 * in display order on every call, so callers may change it freely. Urls are formed by appending a
 * path to the base from getBaseUrl. Items have no setters, so each stays as constructed.
 */
package com.bradatra.entites;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 使用帮助下面一行一行的item
 */
public class UseHeplerBean implements Serializable {

    //显示的名称
    private String name;

    //http加载路径
    private String url;

    //加载到本地的地址
    private String localPath;

    /**
     * Stores the three values as given, with no checks. Empty strings are accepted, and the last
     * two software entries use them.
     */
    public UseHeplerBean(String name, String url, String localPath) {
        this.name = name;
        this.url = url;
        this.localPath = localPath;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * 返回使用帮助的基础路径
     *
     * @return
     */
    private static String getBaseUrl() {
        // Every remote url in the three lists is this base plus a path beginning with "/helper/".
        // Changing the base therefore moves all of them at once, while the local paths under
        // "/page/" stay the same.
        return "http://www.helpsite.example";
    }

    /**
     * 获取软件中的帮助列表
     *
     * @return
     */
    public static List<UseHeplerBean> getSoftwareList() {
        // Returns eleven items. The first nine pair a "/helper/android/" url with a
        // "/page/android/" local file. The file name does not always repeat the url segment
        // (query_traffic becomes queryTraffic.html and save_flow becomes saveFlow.html), so the
        // two must be edited together.
        List<UseHeplerBean> list = new ArrayList<UseHeplerBean>();
        list.add(new UseHeplerBean("微信防跑流量设置方法", getBaseUrl() + "/helper/android/wxfpll", "/page/android/wxfpll.html"));
        list.add(new UseHeplerBean("如何连接网络", getBaseUrl() + "/helper/android/link", "/page/android/link.html"));
        list.add(new UseHeplerBean("如何下载app", getBaseUrl() + "/helper/android/download", "/page/android/download.html"));
        list.add(new UseHeplerBean("如何注册账号", getBaseUrl() + "/helper/android/register", "/page/android/register.html"));
        list.add(new UseHeplerBean("如何登录App", getBaseUrl() + "/helper/android/signin", "/page/android/signin.html"));
        list.add(new UseHeplerBean("如何使用App查询流量", getBaseUrl() + "/helper/android/query_traffic", "/page/android/queryTraffic.html"));
        list.add(new UseHeplerBean("如何使用App进行省流量", getBaseUrl() + "/helper/android/save_flow", "/page/android/saveFlow.html"));
        list.add(new UseHeplerBean("如何使用App进行流量充值", getBaseUrl() + "/helper/android/recharge", "/page/android/recharge.html"));
        list.add(new UseHeplerBean("如何使用畅联网络电话", getBaseUrl() + "/helper/android/voip", "/page/android/voip.html"));
        // These last two items carry an empty url and localPath, so code that opens an item by
        // either path receives empty strings for them.
        list.add(new UseHeplerBean("省流量相关说明", "", ""));
        list.add(new UseHeplerBean("设为受保护应用", "", ""));
        return list;
    }

    /**
     * 获取硬件设备的帮助列表
     *
     * @return
     */
    public static List<UseHeplerBean> getHardwareList() {
        // Returns ten device items under "/helper/device/" and "/page/device/". Each local file
        // name is its url segment plus ".html".
        List<UseHeplerBean> list = new ArrayList<UseHeplerBean>();
        list.add(new UseHeplerBean("指示灯说明", getBaseUrl() + "/helper/device/pilot_lamp", "/page/device/pilot_lamp.html"));
        list.add(new UseHeplerBean("指示灯启动流程", getBaseUrl() + "/helper/device/start_up", "/page/device/start_up.html"));
        list.add(new UseHeplerBean("指示灯故障-灭灭灭灭", getBaseUrl() + "/helper/device/fualt_modem", "/page/device/fualt_modem.html"));
        list.add(new UseHeplerBean("指示灯故障-（非绿闪）灭灭灭", getBaseUrl() + "/helper/device/fualt_NgfDDD", "/page/device/fualt_NgfDDD.html"));
        list.add(new UseHeplerBean("指示灯故障-（绿闪）灭灭灭", getBaseUrl() + "/helper/device/fualt_GfDDD", "/page/device/fualt_GfDDD.html"));
        list.add(new UseHeplerBean("指示灯故障-（绿闪）红灭灭", getBaseUrl() + "/helper/device/fualt_GfRDD", "/page/device/fualt_GfRDD.html"));
        list.add(new UseHeplerBean("指示灯故障-（绿闪）红黄灭", getBaseUrl() + "/helper/device/fualt_GfRYD", "/page/device/fualt_GfRYD.html"));
        list.add(new UseHeplerBean("指示灯故障-（绿闪）红绿灭", getBaseUrl() + "/helper/device/fualt_GfRGD", "/page/device/fualt_GfRGD.html"));
        list.add(new UseHeplerBean("指示灯故障-（绿闪）(红绿交替)绿灭", getBaseUrl() + "/helper/device/fualt_GfRgGD", "/page/device/fualt_GfRgGD.html"));
        list.add(new UseHeplerBean("指示灯故障-（绿闪）绿绿灭", getBaseUrl() + "/helper/device/fualt_GfGGD", "/page/device/fualt_GfGGD.html"));
        return list;
    }

    /**
     * 获取设为受保护应用的帮助列表
     *
     * @return
     */
    public static List<UseHeplerBean> getProtectedFlowList() {
        // Returns five items under the android paths. Each local file name is its url segment plus
        // ".html".
        List<UseHeplerBean> list = new ArrayList<UseHeplerBean>();
        list.add(new UseHeplerBean("华为手机防止跑流量设置方法", getBaseUrl() + "/helper/android/huawei_sf", "/page/android/huawei_sf.html"));
        list.add(new UseHeplerBean("OPPO手机防止跑流量设置方法", getBaseUrl() + "/helper/android/oppo_sf", "/page/android/oppo_sf.html"));
        list.add(new UseHeplerBean("三星手机防止跑流量设置方法", getBaseUrl() + "/helper/android/samsung_sf", "/page/android/samsung_sf.html"));
        list.add(new UseHeplerBean("VIVO手机防止跑流量设置方法", getBaseUrl() + "/helper/android/vivo_sf", "/page/android/vivo_sf.html"));
        list.add(new UseHeplerBean("小米手机防止跑流量设置方法", getBaseUrl() + "/helper/android/xiaomi_sf", "/page/android/xiaomi_sf.html"));
        return list;
    }
}
