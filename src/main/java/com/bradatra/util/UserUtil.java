/*
 * Persists the signed-in user's record and a set of server-sent app settings in the key-value
 * store behind SPUtils, either as Gson JSON strings or as primitive flags, and reads them back on
 * demand. User info, VOIP config and network config are also kept in static fields, so their
 * getters return the in-memory object first and parse the stored JSON only on a miss. Most other
 * getters re-read storage on each call. saveConfigs spreads one AppConfigInfo response across the
 * individual savers, and exit clears login credentials and per-user state in a fixed sequence. The
 * remaining helpers track first-run flags, refresh timestamps and cache clearing requested by IM
 * messages.
 */
package com.bradatra.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradatra.antenna.ModemConnectHelper;
import com.bradatra.app.App;
import com.bradatra.cache.FlowPackageCacheImpl;
import com.bradatra.cache.HomeCacheImppl;
import com.bradatra.cache.ICache;
import com.bradatra.cache.NewsCacheImpl;
import com.bradatra.cache.WeatherCacheImpl;
import com.bradatra.constants.Constants;
import com.bradatra.entites.AppConfigInfo;
import com.bradatra.entites.DrcomInfo;
import com.bradatra.entites.HotNewsInfo;
import com.bradatra.entites.Html;
import com.bradatra.entites.InfoConfig;
import com.bradatra.entites.MIPushConfig;
import com.bradatra.entites.MessageInfoList;
import com.bradatra.entites.NetworkInfo;
import com.bradatra.entites.NewsDetails;
import com.bradatra.entites.RegularConfig;
import com.bradatra.entites.RongyunConfig;
import com.bradatra.entites.TopMessageInfo;
import com.bradatra.entites.UserInfo;
import com.bradatra.entites.UserLevelInfo;
import com.bradatra.entites.VideoProfileUpdateEvent;
import com.bradatra.entites.VoipConfigInfo;
import com.bradatra.enums.EHomeMode;
import com.bradatra.enums.EUserStatus;
import com.bradatra.im.message.CleanCacheMessageContent;
import com.bradatra.im.message.TopMessageContent;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.module.login.ui.IdentificationActivity;
import com.bradatra.module.main.PersonalUncheckedActivity;
import com.bradatra.module.recharge.entities.FlowPackageEntity;
import com.lib.pay.PayHelper;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.SPUtils;
import com.rennolix.library.util.DateUtils;
import com.rennolix.library.util.NetworkUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Type;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UserUtil {
    /**
     * Matches the -1 that getUid returns when no user is logged in.
     */
    public static final int UNLOGIN_UID = -1;

    /**
     * Static caches shared by every caller in the process. Once mUserInfo, mVoipInfo and
     * mNetworkInfo are set, their getters return them directly, so any change to the stored JSON
     * must go through the matching save method or the old object keeps being served.
     */
    private static UserInfo mUserInfo;
    private static UserLevelInfo mUserLevelInfo;
    private static AppConfigInfo.SystemMsg mSystemMsg;
    private static VoipConfigInfo mVoipInfo;
    private static NetworkInfo mNetworkInfo;
    private static TopMessageContent mTopMessageContent;
    /**
     * Updates the memory cache before writing, so getUserInfo sees the new object at once. A null
     * argument is ignored and leaves both the cache and storage unchanged.
     */
    public static void saveUserInfo(Context context, UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        mUserInfo = userInfo;
        Gson gson = new Gson();
        SPUtils.put(context, "EKY_USER_INFO", gson.toJson(userInfo));
    }

    /**
     * Returns the cached object if present; otherwise it parses the stored JSON once and keeps the
     * result. When nothing is stored it returns null, because mUserInfo is still null at that
     * point.
     */
    public static UserInfo getUserInfo(Context context) {
        if (mUserInfo != null) {
            return mUserInfo;
        }
        String result = SPUtils.get(context, "EKY_USER_INFO", "").toString();
        if (TextUtils.isEmpty(result)) {
            return mUserInfo;
        }
        Gson gson = new Gson();
        mUserInfo = gson.fromJson(result, UserInfo.class);
        return mUserInfo;
    }

    /**
     * Keeps the user record (uid and profile) but marks it logged out, blanks the token, SSO
     * ticket and stored password, and sets the check status to FAILED. Saving back through
     * saveUserInfo keeps the cache and storage in step. Does nothing when no user was ever saved.
     */
    public static void resetUseInfo() {
        UserInfo userInfo = getUserInfo(App.getInstance());
        if (userInfo != null) {
            userInfo.setLogined(false);
            userInfo.setToken("");
            userInfo.setSsoTicket("");
            userInfo.setCheckStatus(EUserStatus.FAILED.getValue());
            userInfo.setDrPassword("");
            saveUserInfo(App.getInstance(), userInfo);
        }
    }

    /**
     * Logout sequence. Credentials are reset first, then per-user caches, the NewsDetails table,
     * the VOIP flag and the IP record are cleared. The network type and Ocean setting are set back
     * to the same values their getters use as defaults (2 and 0), and finally the antenna
     * connection helper is torn down.
     */
    public static void exit(Context context) {
        cleanCookie();
        //清空Ocean配置
        saveHYJOceanConfig(0);
        resetUseInfo();

        //清空支付选择状态
        PayHelper.removeLastPayMode(context);

        mUserLevelInfo = null;
        clearUserLevel(context);

        mSystemMsg = null;

        UserInfoManager.getInstance().quit();

        // clean db
        DataSupport.deleteAll(NewsDetails.class);
        // 清除voip
        clearAppleVoip(context);
        // 清除ip
        clearCurrentIpAddress();
        // 清理网络记录
        saveNetTypeFromAPI(2);
        // 断开之前连接的天线
        ModemConnectHelper.getInstance().destory();
    }


    /**
     * The TypeToken is needed because Gson cannot recover the List element type from a raw class.
     * Returns null, not an empty list, when nothing was saved.
     */
    public static List<String> getCookieDomain(Context context) {
        String result = SPUtils.get(context, "KEY_COOKIE_DOMAIN", "").toString();
        if (!TextUtils.isEmpty(result)) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            return new Gson().fromJson(result, listType);
        }
        return null;
    }


    /**
     * A null list leaves the previously saved domains in place.
     */
    public static void saveCookieDomain(Context context, List<String> domain) {
        if (domain == null) {
            return;
        }

        SPUtils.put(context, "KEY_COOKIE_DOMAIN", new Gson().toJson(domain));
    }

    /**
     * False both when no user record exists and when the record was reset by resetUseInfo.
     */
    public static boolean isLogined(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return userInfo != null && userInfo.isLogined();
    }

    /**
     * Returns "" when no user is stored; after resetUseInfo the stored token is also "".
     */
    public static String getToken(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo == null) {
            return "";
        }
        return userInfo.getToken();
    }

    /**
     * Writes false. The getter defaults to true, so a fresh install reads true until this is
     * called once.
     */
    public static void setFisrtInstall(Context context) {
        SPUtils.put(context, Constants.KEY.FIRST_INSTALL_APP, false);
    }

    public static boolean isFisrtInstall(Context context) {
        return (boolean) SPUtils.get(context, Constants.KEY.FIRST_INSTALL_APP, true);
    }

    /**
     * Same pattern as the install flag: true until this writes false.
     */
    public static void setFisrtStart(Context context) {
        SPUtils.put(context, Constants.KEY.FIRST_START, false);
    }

    public static boolean isFisrtStart(Context context) {
        return (boolean) SPUtils.get(context, Constants.KEY.FIRST_START, true);
    }

    public static String getTickets(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo != null) {
            return userInfo.getSsoTicket();
        }
        return "";
    }

    public static void saveLastGetawayIp(Context context, String loginIp) {
        SPUtils.put(context, Constants.KEY.KEY_LAST_GETAWAY_IP, loginIp);
    }

    public static String getLastGetawayIp(Context context) {
        // Prefixing with "" turns the stored object into a String; the default is empty.
        return "" + SPUtils.get(context, Constants.KEY.KEY_LAST_GETAWAY_IP, "").toString();
    }

    /**
     * 保存剩余流量阀值
     */
    public static void saveFlowThreshold(Context context, int flow) {
        SPUtils.put(context, "KEY_FLOW_THRESHOLD", flow);
    }

    public static int getFlowThreshold(Context context) {
        // Converts whatever SPUtils returns to text and parses it, so a stored 500 comes back as
        // 500 and an unset key yields 0.
        return Integer.parseInt("" + SPUtils.get(context, "KEY_FLOW_THRESHOLD", 0));
    }

    /**
     * Stamps the creation time on the passed object itself before caching and storing it, so the
     * caller's instance is modified. userLevelInfo must be non-null.
     */
    public static void saveUserLevel(Context context, UserLevelInfo userLevelInfo) {
        userLevelInfo.setCreateTime(System.currentTimeMillis());
        mUserLevelInfo = userLevelInfo;
        SPUtils.put(context, "KEY_USER_LEVEL", new Gson().toJson(userLevelInfo));
    }

    /**
     * Unlike getUserInfo, this always re-parses storage and refreshes mUserLevelInfo. It returns
     * null when the key is empty, which is the state clearUserLevel leaves behind.
     */
    public static UserLevelInfo getUserLevel(Context context) {
        String userLevel = "" + SPUtils.get(context, "KEY_USER_LEVEL", "");
        if (TextUtils.isEmpty(userLevel)) {
            return null;
        }
        mUserLevelInfo = new Gson().fromJson(userLevel, UserLevelInfo.class);
        return mUserLevelInfo;
    }

    /**
     * Writes an empty string rather than removing the key; getUserLevel treats empty as absent.
     */
    private static void clearUserLevel(Context context) {
        SPUtils.put(context, "KEY_USER_LEVEL", "");
    }

    /**
     * 消息提示
     *
     * @param context
     * @param systemMsg
     */
    public static void saveSystemMsg(Context context, AppConfigInfo.SystemMsg systemMsg) {
        // A null message leaves both the stored message and the message table untouched.
        if (systemMsg == null) {
            return;
        }
        // The previously stored message, so its page count can be compared with the new one.
        AppConfigInfo.SystemMsg storedMsg = getSystemMsg(context);

        // A change in page count deletes all stored MessageInfoList rows through LitePal. For
        // example, stored 20 and new 30 wipes the table, while equal counts keep it. On the first
        // save storedMsg is null, so nothing is deleted.
        if (storedMsg != null) {
            if (storedMsg.getPageCount() != systemMsg.getPageCount()) {
                DataSupport.deleteAll(MessageInfoList.class);
            }
        }

        UserUtil.mSystemMsg = systemMsg;
        SPUtils.put(context, "KEY_SYSTEM_MSG", new Gson().toJson(systemMsg));
    }

    /**
     * Re-parses storage on each call and overwrites mSystemMsg, which is why saveSystemMsg reads
     * the old value before assigning the new one.
     */
    public static AppConfigInfo.SystemMsg getSystemMsg(Context context) {
        String systemInfo = "" + SPUtils.get(context, "KEY_SYSTEM_MSG", "");
        if (TextUtils.isEmpty(systemInfo)) {
            return null;
        }
        mSystemMsg = new Gson().fromJson(systemInfo, AppConfigInfo.SystemMsg.class);
        return mSystemMsg;
    }

    /**
     * Falls back to 20 both when no message config is stored and when its page count is 0. For
     * example, stored 15 returns 15 and stored 0 returns 20.
     */
    public static int getPageCount(Context context) {
        AppConfigInfo.SystemMsg systemMsg = getSystemMsg(context);
        if (systemMsg == null) {
            return 20;
        }
        return systemMsg.getPageCount() == 0 ? 20 : systemMsg.getPageCount();
    }

    public static EHomeMode getHomeMode(Context context) {
        // An unset key defaults to the int of EHomeMode.NONE, which parse turns back into an enum.
        int mode = (int) SPUtils.get(context, "KEY_HOME_MODE", EHomeMode.NONE.getMode());
        return EHomeMode.parse(mode);
    }

    public static void saveHomeMode(Context context, EHomeMode homeMode) {
        SPUtils.put(context, "KEY_HOME_MODE", homeMode.getMode());
    }

    /**
     * 保存VOIP配置信息
     *
     * @param context
     * @param voipConfigInfo
     */
    public static void saveVoipInfo(Context context, VoipConfigInfo voipConfigInfo) {
        if (voipConfigInfo == null) {
            return;
        }
        // A config without an operator is not stored, so the previous VOIP info, cached and
        // persisted, stays in effect.
        if (voipConfigInfo.getOperator() != null) {
            mVoipInfo = voipConfigInfo;
            SPUtils.put(context, "KEY_VOIP_INFO", new Gson().toJson(voipConfigInfo));
        }
    }

    /**
     * Memory-first like getUserInfo; returns null when nothing is stored.
     */
    public static VoipConfigInfo getVoipInfo(Context context) {
        if (mVoipInfo != null) {
            return mVoipInfo;
        }
        String voip = SPUtils.get(context, "KEY_VOIP_INFO", "").toString();
        if (TextUtils.isEmpty(voip)) {
            return null;
        }
        mVoipInfo = new Gson().fromJson(voip, VoipConfigInfo.class);
        return mVoipInfo;
    }

    /**
     * 保存网络配置选型信息
     *
     * @param context
     * @param networkInfo
     */
    public static void saveNetWordInfo(Context context, NetworkInfo networkInfo) {
        // A null config keeps the existing cached and stored network info.
        if (networkInfo == null) {
            return;
        }
        mNetworkInfo = networkInfo;
        SPUtils.put(context, "KEY_NETWORK_INFO", new Gson().toJson(networkInfo));
    }

    public static NetworkInfo getNetWorkInfo(Context context) {
        if (mNetworkInfo != null) {
            return mNetworkInfo;
        }
        String result = SPUtils.get(context, "KEY_NETWORK_INFO", "").toString();
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        mNetworkInfo = new Gson().fromJson(result, NetworkInfo.class);
        return mNetworkInfo;
    }

    /**
     * 保存VOIP默认的状态
     *
     * @param context
     * @param isApplyVoip 是否申请电话 TRUE 表示申请电话操作
     */
    public static void saveAppleVoip(Context context, boolean isApplyVoip) {
        SPUtils.put(context, "KEY_APPLY_VOIP", isApplyVoip);
    }

    /**
     * 是否申请的电话
     *
     * @param context
     * @return
     */
    public static boolean isAppleVoip(Context context) {
        return (boolean) SPUtils.get(context, "KEY_APPLY_VOIP", false);
    }

    /**
     * 清除VOIP默认状态
     *
     * @param context
     */
    public static void clearAppleVoip(Context context) {
        // Removes the key, so isAppleVoip falls back to its default of false.
        SPUtils.remove(context, "KEY_APPLY_VOIP");
    }

    /**
     * 判断VOIP账号是否存在
     *
     * @param context
     * @return TRUE 表示存在，FALSE表示不存在
     */
    public static boolean isVOIPValid(Context context) {
        // True only when a user record exists and its VOIP phone is non-empty.
        UserInfo userInfo = getUserInfo(context.getApplicationContext());
        if (userInfo == null) {
            return false;
        }
        if (!TextUtils.isEmpty(userInfo.getVoipPhone())) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是自己
     *
     * @param targetId 消息接受者
     */
    public static boolean isSelf(Context context, String targetId) {
        UserInfo userInfo = getUserInfo(context);
        // Compares against the text form of the stored uid, so uid 1024 matches targetId "1024".
        // Requires a stored user and a non-null targetId.
        return targetId.equals("" + userInfo.getUid());
    }

    /**
     * 保存热门资讯刷新时间，在刷新间隔内就不用再去刷新热门资讯列表了
     */
    public static void saveHotNewsTimeAndHasRefresh(Context context, boolean hasRefresh) {
        // Records the current time as the last refresh, then the flag that tells the list page
        // whether to reload.
        SPUtils.put(context, Constants.KEY.KEY_REFRESH_HOT_NEW_TIME, System.currentTimeMillis());
        saveHotNewsHasRefresh(context, hasRefresh);
    }

    /**
     * 保存资讯list是否更新，是的话就刷新本地页面数据
     *
     * @param hasRefresh
     */
    public static void saveHotNewsHasRefresh(Context context, boolean hasRefresh) {
        SPUtils.put(context, Constants.KEY.KEY_HAS_REFRESH, hasRefresh);
    }

    /**
     * 是否刷新了热门资讯list
     */
    public static boolean isRefreshHotNewsList(Context context) {
        return (boolean) SPUtils.get(context, Constants.KEY.KEY_HAS_REFRESH, false);
    }


    /**
     * 根据之前刷新的时间，判断是否应该刷新该列表
     */
    public static boolean isRefreshHotNews(Context context) {
        InfoConfig info = getInfoConfig(context);
        // Without a news config no interval is known, so the list is refreshed.
        if (info == null) {
            return true;
        }
        long oldTime = (long) SPUtils.get(context, Constants.KEY.KEY_REFRESH_HOT_NEW_TIME, 0L);
        // A zero timestamp means no refresh was ever recorded, which also forces a refresh.
        if (oldTime != 0) {
            long currentTime = System.currentTimeMillis();
            int refreshTime = info.getRefreshTime();
            // The configured interval is in minutes and is converted to milliseconds. For example,
            // 30 becomes 1,800,000 ms, so a refresh saved 10 minutes ago returns false and one
            // saved 31 minutes ago returns true. Non-positive settings use the fixed fallback.
            refreshTime = refreshTime > 0 ? refreshTime * 60 * 1000 : 4;
            if (currentTime - oldTime <= refreshTime) {
                return false;
            }
        }
        return true;
    }

    /**
     * 保存热门资讯配置
     *
     * @param context
     * @param informationConfig
     */
    public static void saveInfoConfig(Context context, InfoConfig informationConfig) {
        if (informationConfig == null) {
            return;
        }
        SPUtils.put(context, Constants.KEY.KEY_NEWS_CONFIG, new Gson().toJson(informationConfig));
    }

    /**
     * Parses a new object on each call and returns null when unset.
     */
    public static InfoConfig getInfoConfig(Context context) {
        String result = SPUtils.get(context, Constants.KEY.KEY_NEWS_CONFIG, "").toString();
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        InfoConfig informationConfig = new Gson().fromJson(result, InfoConfig.class);
        return informationConfig;
    }


    /**
     * 首页置顶资讯
     */
    public static void saveHomeTopNews(Context context, HotNewsInfo hotNewsInfo) {
        SPUtils.put(context, Constants.KEY.KEY_HOME_TOP_NEWS, new Gson().toJson(hotNewsInfo));
    }

    public static HotNewsInfo getHomeTopNews(Context context) {
        String result = SPUtils.get(context, Constants.KEY.KEY_HOME_TOP_NEWS, "").toString();
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        HotNewsInfo hotNewsInfo = new Gson().fromJson(result, HotNewsInfo.class);
        return hotNewsInfo;
    }

    /**
     * 天气推送时间
     *
     * @return
     */
    public static long getLastNewWeatherNotificationTime(Context context) {
        return (long) SPUtils.get(context, Constants.KEY.KEY_LAST_WEATHER_NOTIFATION_TIME, 0L);
    }


    /**
     * 保存推送配置
     */
    public static void saveMIPushConfig(Context context, MIPushConfig mPushConfig) {
        if (mPushConfig == null) {
            return;
        }

        Gson gson = new Gson();
        // Stored under the weather-notification key constant, which getMIPushConfig reads back.
        SPUtils.put(context, Constants.KEY.KEY__SHOW_TIME_WEATHER_NOTIFATION, gson.toJson(mPushConfig));
    }

    public static MIPushConfig getMIPushConfig(Context context) {
        String pushResult = SPUtils.get(context, Constants.KEY.KEY__SHOW_TIME_WEATHER_NOTIFATION, "").toString();
        if (TextUtils.isEmpty(pushResult)) {
            return null;
        }
        return new Gson().fromJson(pushResult, MIPushConfig.class);
    }

    public static void updateFirstEnterWeather() {
        // Writes false through the application instance; isFirstEnterWeather reads true until
        // then.
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_FIRST_ENTER_WEATHER, false);
    }

    public static boolean isFirstEnterWeather(Context context) {
        return (boolean) SPUtils.get(context, Constants.KEY.KEY_FIRST_ENTER_WEATHER, true);
    }

    public static void saveDrcomConfig(Context context, DrcomInfo mDrcomConfig) {
        if (mDrcomConfig == null) {
            return;
        }

        SPUtils.put(context, Constants.KEY.KEY_DRCOM_INFO, new Gson().toJson(mDrcomConfig));
    }

    /**
     * Reads through App.getInstance(), so no context parameter is needed.
     */
    public static DrcomInfo getDrcomConfig() {
        String result = SPUtils.get(App.getInstance(), Constants.KEY.KEY_DRCOM_INFO, "").toString();
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        DrcomInfo config = new Gson().fromJson(result, DrcomInfo.class);
        return config;
    }

    public static void cleanCookie() {
    }

    /**
     * 是否可以自动登录
     * 每天只能自动登录一次
     *
     * @param context
     * @return
     */
    public static boolean canAutoLogin(Context context) {
        // Auto-login is allowed when it has never happened (stored 0) or when the last one was on
        // a different day from now, according to DateUtils.isSameDay. saveLastAutoLoginTime must
        // be called after an auto-login for the once-a-day rule to hold.
        long autoLoginTime = (long) SPUtils.get(context, Constants.KEY.KEY_AUTO_LOGIN_TIME, 0L);
        if (autoLoginTime == 0) {
            return true;
        }
        return !DateUtils.isSameDay(autoLoginTime);
    }

    public static void saveLastAutoLoginTime(Context context) {
        SPUtils.put(context, Constants.KEY.KEY_AUTO_LOGIN_TIME, System.currentTimeMillis());
    }

    public static void saveHtmlConfig(Context context, Html html) {
        if (html == null) {
            return;
        }
        Gson gson = new Gson();
        SPUtils.put(context, Constants.KEY.KEY_CONFIG_HTML, gson.toJson(html));
    }

    public static Html getHtmlConfig(Context context) {
        String htmlString = SPUtils.get(context, Constants.KEY.KEY_CONFIG_HTML, "").toString();
        if (TextUtils.isEmpty(htmlString)) {
            return null;
        }
        return new Gson().fromJson(htmlString, Html.class);
    }
    /**
     * 保存当前的ip
     */
    public static void saveCurrentIpAddress() {
        // Captures the device IP at call time through NetworkUtils; exit clears it back to empty.
        String currentIp = NetworkUtils.getIPAddress(App.getInstance());
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_CURRENT_IP_ADDRESS, currentIp);
    }

    /**
     * 获取当前的ip
     */
    public static String getCurrentIpAddress() {
        return SPUtils.get(App.getInstance(), Constants.KEY.KEY_CURRENT_IP_ADDRESS, "").toString();
    }

    public static void clearCurrentIpAddress() {
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_CURRENT_IP_ADDRESS, "");
    }

    /**
     * Only the Android subsection is persisted. A null config or null subsection leaves the stored
     * value alone.
     */
    public static void saveRegularConfig(RegularConfig config) {
        if (config == null) {
            return;
        }
        if (config.getAndroid() == null) {
            return;
        }
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_REGULAR_CONFIG, new Gson().toJson(config.getAndroid()));
    }


    /**
     * Returns that Android subsection type rather than the full RegularConfig.
     */
    public static RegularConfig.Android getRegularConfig() {
        String result = SPUtils.get(App.getInstance(), Constants.KEY.KEY_REGULAR_CONFIG, "").toString();
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return new Gson().fromJson(result, RegularConfig.Android.class);
    }

    public static void saveNetTypeFromAPI(int type) {
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_NET_TYPE_API, type);
    }

    public static int getNetTypeFromAPI() {
        // Defaults to 2, the same value exit writes.
        return (int) SPUtils.get(App.getInstance(), Constants.KEY.KEY_NET_TYPE_API, 2);
    }

    public static void saveDoStartLastTime(long str) {
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_DO_START_LAST_REQUEST_TIME, str);
    }

    public static long getDStartLastTime() {
        return (long) SPUtils.get(App.getInstance(), Constants.KEY.KEY_DO_START_LAST_REQUEST_TIME, 0L);
    }

    /**
     * Fans one config response out to the individual savers; body must be non-null. Savers that
     * check for null keep the previously stored value when the response omits their section. The
     * VOIP section is passed twice: once as the full config and once for its annual recharge part.
     */
    public static void saveConfigs(AppConfigInfo body) {
        saveVoipInfo(App.getInstance(), body.getVoip());
        saveNetWordInfo(App.getInstance(), body.getNetwork());
        saveInfoConfig(App.getInstance(), body.getInformation());
        saveSystemMsg(App.getInstance(), body.getSystemMsg());
        saveMIPushConfig(App.getInstance(), body.getMiPush());
        saveDrcomConfig(App.getInstance(), body.getDrcom());
        saveCookieDomain(App.getInstance(), body.getCookieDomain());
        saveHtmlConfig(App.getInstance(), body.getHtml());
        saveRegularConfig(body.getRegular());
        saveDoStartLastTime(body.getStartTime());
        saveRongConfig(body.getRongyun());
        saveVOIPRechargeConfig(body.getVoip());
        saveHYJOceanConfig(body.getIsOcean());
        saveHYJOceanConfigNameUrl(body.getOcean());
        AppConfig.INSTANCE.saveKefuUrl(body.getKefu());
    }

    /**
     * Keeps only the Annual part, under its own key, and skips the write when either level is
     * null.
     */
    private static void saveVOIPRechargeConfig(VoipConfigInfo voipConfigInfo) {
        if (voipConfigInfo == null){
            return;
        }
        if (voipConfigInfo.getAnnual() == null) {
            return;
        }
        VoipConfigInfo.Annual annual = voipConfigInfo.getAnnual();
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_VOIP_RECHARGE_CONFIG, new Gson().toJson(annual));
    }

    private static VoipConfigInfo.Annual getVOIPRechargeConfig() {
        String result = SPUtils.get(App.getInstance(), Constants.KEY.KEY_VOIP_RECHARGE_CONFIG, "").toString();
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return new Gson().fromJson(result, VoipConfigInfo.Annual.class);
    }

    /**
     * False when no annual config was stored; otherwise returns the stored show-user-tab flag.
     */
    public static boolean isShowVOIPUserTab() {
        VoipConfigInfo.Annual config = getVOIPRechargeConfig();
        if (config == null) {
            return false;
        }
        return config.isShowTabUser();
    }

    /**
     * 融云配置信息
     */
    private static void saveRongConfig(RongyunConfig config) {
        if (config == null) {
            return;
        }
        // Read before overwriting so that the comparison below sees the previous config.
        RongyunConfig rongyunConfig = getRongConfig();
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_RONG_CONFIG, new Gson().toJson(config));
        // Posts VideoProfileUpdateEvent on the bus on the first save, or when the video definition
        // differs from the stored one. An unchanged definition posts nothing.
        if (rongyunConfig == null || rongyunConfig.getVideo_definition() != config.getVideo_definition()) {
            //当首次进来或者改变
            BusProvider.getInstance().post(new VideoProfileUpdateEvent());
        }
    }

    public static RongyunConfig getRongConfig() {
        String result = SPUtils.get(App.getInstance(), Constants.KEY.KEY_RONG_CONFIG, "").toString();
        if (TextUtils.isEmpty(result)) {
            return null;
        }
       return new Gson().fromJson(result, RongyunConfig.class);
    }

    /**
     * 判断用户是否是认证用户
     *
     * @return
     */
    public static boolean isUserChceked() {
        // False when no user is stored.
        UserInfo info = getUserInfo(App.getInstance());
        if (info == null) {
            return false;
        }
        return info.isChecked();
    }

    /**
     * Returns true for checked users. Otherwise it opens IdentificationActivity when the status is
     * PROPRESS, or PersonalUncheckedActivity for any other status, and returns false so the caller
     * stops its action. The unchecked path requires a stored user record.
     */
    public static boolean checkUserStatus(Context context) {
        if (isUserChceked()) {
            return true;
        }
        if (getUserInfo(context).getCheckStatus() == EUserStatus.PROPRESS) {
            IdentificationActivity.launch(context);
        } else {
            PersonalUncheckedActivity.launch(context);
        }
        return false;
    }

    /**
     * 获取用户UID
     *
     * @return
     */
    public static int getUid() {
        // Checks login first, so a stored but logged-out record still yields -1.
        return isLogined(App.getInstance()) ? getUserInfo(App.getInstance()).getUid() : -1;
    }

    /**
     * 判断是否已经成功的接受过MI Push
     *
     * @return
     */
    public static boolean isPushMiToken() {
        // Defaults to false and is only ever set to true in this class.
        return (boolean) SPUtils.get(App.getInstance(), Constants.KEY.KEY_PUSH_MI_TOKEN, false);
    }

    /**
     * 设置PUSH TOKEN接受成功
     */
    public static void setPushMiToken() {
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_PUSH_MI_TOKEN, true);
    }


    /**
     * 获取小米推送Token
     *
     * @return
     */
    public static String getMiPush() {
        String regid = MiPushClient.getRegId(App.getInstance());
        // Turns a null or empty registration id from MiPushClient into "".
        return TextUtils.isEmpty(regid) ? "" : regid;
    }

    /**
     * 获取VOIP套餐列表
     *
     * @return
     */
    public static List<FlowPackageEntity> getVoipComboList() {
        // Null when the list was never saved. The TypeToken gives Gson the generic element type.
        String voipConfig = SPUtils.get(App.getInstance(), Constants.KEY.KEY_VOIP_COMBO_LIST, "").toString();
        if (TextUtils.isEmpty(voipConfig)) {
            return null;
        }
        List<FlowPackageEntity> flow = new Gson().fromJson(voipConfig, new TypeToken<List<FlowPackageEntity>>() {
        }.getType());
        return flow;
    }

    /**
     * 设置VOIP套餐
     *
     * @param list
     */
    public static void setVoipComboList(List<FlowPackageEntity> list) {
        // Stamps each entity with the current time before saving, which changes the caller's
        // objects. The list must be non-null.
        for (FlowPackageEntity entity : list) {
            entity.setCreateTime(System.currentTimeMillis());
        }
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_VOIP_COMBO_LIST, new Gson().toJson(list));
    }

    /**
     * 保存消息置顶
     *
     * @param message
     */
    public static void saveTopMessage(TopMessageContent message) {
        // Caches the content object and stores only its extra JSON string. The message must be
        // non-null.
        mTopMessageContent = message;
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_IM_TOP_MESSAGE, message.getExtra());
    }

    /**
     * 获取消息置顶
     */
    public static List<TopMessageInfo> getTopMessage() {
        // Prefers the in-memory content from this process, otherwise the stored extra string.
        // Either way the text is parsed as a JSON array of TopMessageInfo, and null is returned
        // when it is empty.
        String result = "";
        if (mTopMessageContent != null) {
            result = mTopMessageContent.getExtra();
        } else {
            result = SPUtils.get(App.getInstance(), Constants.KEY.KEY_IM_TOP_MESSAGE, "").toString();
        }
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return new Gson().fromJson(result, new TypeToken<List<TopMessageInfo>>() {
        }.getType());
    }

    public static void saveTipSimplePwdAgain() {
        SPUtils.put(App.getInstance(), "KEY_SIMPLE_PWD_TIP_AGAIN", false);
    }

    public static boolean isTipSimplePwdAgain() {
        // Defaults to true until saveTipSimplePwdAgain writes false.
        return (boolean) SPUtils.get(App.getInstance(), "KEY_SIMPLE_PWD_TIP_AGAIN", true);
    }

    public static void setUnreadCustomerService(boolean read) {
        SPUtils.put(App.getInstance(), "CUSTOMER_SERVICE", read);
    }

    public static boolean isUnreadCustomerService() {
        return (boolean)SPUtils.get(App.getInstance(), "CUSTOMER_SERVICE", false);
    }

    /**
     * 根据IM消息中的flag清除对应的缓存
     *
     * @param messageContent
     */
    public static void cleanCacheFromIM(CleanCacheMessageContent messageContent) {
        try {
            // Reads the integer flag from the message's extra JSON with fastjson. Flags 1 to 4
            // select the weather, flow-package, news or home cache, whose clean() is then called.
            // Parse failures and other exceptions are caught and printed, so the IM handler
            // continues.
            int flag = JSONObject.parseObject(messageContent.getExtra()).getInteger("flag");
            ICache cache = null;
            if (flag == 1) {
                cache = new WeatherCacheImpl();
            } else if (flag == 2) {
                cache = new FlowPackageCacheImpl();
            } else if (flag == 3) {
                cache = new NewsCacheImpl();
            } else if (flag == 4) {
                cache = new HomeCacheImppl();
            }
            cache.clean();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 引导提示保存上次更新的时间
     */
    public static void saveLastLeftFlowDate(String lastDate){
        // Stores the date text exactly as given.
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_REFRESH_LAST_LEFT_FLOW_DATE, lastDate);
    }

    /**
     * 获取最近提示时间
     */
    public static void getLastLeftFlowDate(){
        SPUtils.get(App.getInstance(), Constants.KEY.KEY_REFRESH_LAST_LEFT_FLOW_DATE, "");
    }

    /**
     * 保存Ocean配置类型
     * @param isOcean
     */
    public static void saveHYJOceanConfig(int isOcean) {
        // exit writes 0, which matches the getter's default.
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_CONFIG_HYJ_OCEAN, isOcean);
    }

    /**
     * 获取Ocean配置类型
     * @param context
     */
    public static int getHYJOceanConfig(Context context) {
        return (int) SPUtils.get(context, Constants.KEY.KEY_CONFIG_HYJ_OCEAN, 0);
    }

    public static AppConfigInfo.Ocean getHYJOceanConfigNameUrl() {
        String nameResult = SPUtils.get(App.getInstance(), Constants.KEY.KEY_CONFIG_HYJ_OCEAN_NAME, "").toString();
        if (TextUtils.isEmpty(nameResult)) {
            return null;
        }
        AppConfigInfo.Ocean ocean = new Gson().fromJson(nameResult, AppConfigInfo.Ocean.class);
        return ocean;
    }

    public static void saveHYJOceanConfigNameUrl(AppConfigInfo.Ocean ocean) {
        // A null Ocean section keeps the previously stored name and URL.
        if (ocean == null) {
            return;
        }
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_CONFIG_HYJ_OCEAN_NAME, new Gson().toJson(ocean));
    }

    public static void saveLastAppVersion(){
        // Stores the fixed build marker that isCurrentAppVersion compares against; the two
        // literals must stay equal.
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_LAST_APP_VERSION, 180330);
    }

    public static int getLastAppVersion(){
        return (int)SPUtils.get(App.getInstance(), Constants.KEY.KEY_LAST_APP_VERSION, 0);
    }

    /**
     * 是否是当前版本
     *
     * @return
     */
    public static boolean isCurrentAppVersion() {
        // False until saveLastAppVersion has run, because the unset default of 0 never matches.
        return 180330 == getLastAppVersion();
    }
}
