/*
 * Application subclass that starts process-wide services and keeps shared state reached through
 * the static instance. attachBaseContext installs MultiDex and the permission SDK first. onCreate
 * stores the instance, registers the deep-link and connectivity receivers, and sets up utilities,
 * LitePal and activity counting. It then runs init unless DeviceUtils.isBird() is true. init
 * configures sharing, logging, the user store, Mi push, crash handling, RongCloud and a background
 * load of weather image data.
 */
package com.bradatra.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.firefly1126.permissionaspect.PermissionCheckSDK;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.entites.WeatherImageInfo;
import com.bradatra.enums.MiPushKey;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.module.launch.LaunchActivity;
import com.bradatra.module.update.APPHotService;
import com.bradatra.receiver.DeepLinkReceiver;
import com.bradatra.receiver.NetChangeReceiver;
import com.bradatra.util.AppUtils;
import com.bradatra.util.CrashHandler;
import com.bradatra.util.PullParse;
import com.bradatra.util.UserUtil;
import com.just.library.AgentWebConfig;
import com.lib.base.entites.VersionCheck;
import com.lib.share.ShareHelper;
import com.lib.share.ShareInterceptor;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.rennolix.library.http.entities.GlobalData;
import com.rennolix.library.util.DeviceUtils;
import com.rennolix.library.util.UUIDUtil;
import com.rennolix.library.util.Utils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.common.SystemUtils;
import io.rong.imkit.RongIM;

import java.util.List;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {

  /**
   * Set in onCreate and read by getInstance, getToken, getTickets and the anonymous callbacks, so
   * it is null before onCreate runs.
   */
  private static App mApp;

  public boolean mCanUpdateByWhite;
  public VersionCheck mVersionCheck;
  public GlobalData mUserFlow;
  public Intent NotificationTargetInetent;

  public static boolean isAppStarted;

  public String mUserPwd;

  /**
   * Static, so every instance shares one modem log; append adds text without a separator and
   * returns the buffer itself.
   */
  public static StringBuffer mModemTimeBuffer = new StringBuffer();// 保存调制解调器登录日志

  public void resetModemTimeLog() {
    mModemTimeBuffer.delete(0, mModemTimeBuffer.length());
  }

  public StringBuffer append(String str) {
    mModemTimeBuffer.append(str);
    return mModemTimeBuffer;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex must be installed here, before onCreate, so that classes from secondary dex files
    // can load during later startup.
    MultiDex.install(this);
    //权限检测框架初始化
    PermissionCheckSDK.init(this);
  }

  /**
   * Number of activities started and not yet stopped; the lifecycle callbacks use it for
   * foreground detection.
   */
  private int count = 0;

  @Override
  public void onCreate() {
    super.onCreate();

    Logger.e("App");

    mApp = this;
    // Deep links arrive as a local broadcast, so only senders inside this process reach
    // DeepLinkReceiver.
    IntentFilter filter = new IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION");
    LocalBroadcastManager.getInstance(this).registerReceiver(new DeepLinkReceiver(), filter);
    registerReceiver(new NetChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    Utils.init(this);
    registerActivityLifecycleCallBacks();
    LitePalApplication.initialize(this);

    // When isBird() is true, push, crash handling, RongCloud and weather data are never set up.
    if (!DeviceUtils.isBird()) {
      init();
    }
  }

  public void init() {
    setupShareConfig();
    // This adapter rejects every priority and tag, so messages routed through it are dropped.
    Logger.addLogAdapter(new AndroidLogAdapter() {
      @Override
      public boolean isLoggable(int priority, String tag) {
        return false;
      }
    });

    UserInfoManager.init(this);
    registerPush(this);
    setupCrashHandler();
    RongConfig.setupRongYun(this);
    setupLeakCanary();
    getWeatherImgInfos();
  }

  private void setupCrashHandler() {
    CrashHandler handler = CrashHandler.getInstance();
    handler.init(getApplicationContext());
  }

  protected void setupLeakCanary() {
  }

  private void setupShareConfig() {
    ShareHelper.init();
  }

  private List<WeatherImageInfo> mWeatherImgInfoList;//保存天气图片链接

  private boolean isFirst = true;

  /**
   * Registers only in the main process or when no registration id is stored yet; a secondary
   * process that already has an id skips registration.
   */
  public void registerPush(Context context) {
    boolean shouldInit = shouldInit();
    String regId = MiPushClient.getRegId(this);
    if (shouldInit || TextUtils.isEmpty(regId)) {
      MiPushKey piPushKey = MiPushKey.getMiPushKey();
      MiPushClient.registerPush(context, piPushKey.getAppId(), piPushKey.getAppKey());
    }
    LoggerInterface newLogger = new LoggerInterface() {

      @Override
      public void setTag(String tag) {
        System.out.println("");
      }

      @Override
      public void log(String content, Throwable t) {
        Logger.e("mi log" + content + "\n t=" + t);
      }

      @Override
      public void log(String content) {
        Logger.e("mi log" + content);
      }
    };

  }

  /**
   * Returns the ZHUGE_CHANNEL manifest meta-data entry, or an empty string after printing the
   * stack trace if the package lookup fails.
   */
  private String getChannel() {
    try {
      PackageManager pm = getPackageManager();
      ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      String channelName = appInfo.metaData.getString("ZHUGE_CHANNEL");
      return channelName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return "";
  }

  private void registerActivityLifecycleCallBacks() {
    registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      }

      @Override
      public void onActivityResumed(Activity activity) {

      }

      @Override
      public void onActivityPaused(Activity activity) {

      }

      @Override
      public void onActivityStopped(Activity activity) {
        // The next activity starts before the previous one stops, so navigating inside the app
        // keeps the count above zero.
        count--;
      }

      @Override
      public void onActivityStarted(Activity activity) {
        // A count of 0 means no activity was started, so this start is a return to the foreground.
        // Example: coming back from the home screen the count is 0, so a non-launch activity
        // starts the service and the count becomes 1. A second activity opening on top then sees 1
        // and does nothing.
        if (count == 0) {
          // 应用回到前台时启动APPHotService（启动界面除外）
          if (!(activity instanceof LaunchActivity)) {
            APPHotService.start(mApp);
          }
        }
        count++;
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(Activity activity) {

      }
    });
  }

  public void setFirst(boolean first) {
    isFirst = first;
  }

  public static App getInstance() {
    return mApp;
  }

  public String getToken() {
    return UserUtil.getToken(mApp);
  }

  public static String getTickets() {
    return UserUtil.getTickets(mApp);
  }

  /**
   * True only when a running process has this pid and a name equal to the package name, which is
   * the main process's default name.
   */
  private boolean shouldInit() {
    ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
    String mainProcessName = getPackageName();
    int myPid = android.os.Process.myPid();
    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
      if (info.pid == myPid && mainProcessName.equals(info.processName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 判断应用是否处于后台
   */
  public static boolean isBackground(Context context) {

    return SystemUtils.isInBackground(context);
  }

  public String getDeviceId_2() {
    return UUIDUtil.getDeviceId(this);
  }

  /**
   * Logout cleanup: stored login data, then the session cookie, web view cookies and posted Mi
   * push notifications.
   */
  public void clearCache() {
    UserUtil.exit(App.this); // 清除登录信息
    AppUtils.removeSessionCookie(App.this);//清除会话Cookie

    //清除网页Cookie
    AgentWebConfig.removeAllCookies(null);
    MiPushClient.clearNotification(this);
  }

  public ModemConnection.NetMode mNetMode = ModemConnection.NetMode.LAND;

  public boolean isServerUpgrade = false;//服务器是否开始升级
  public boolean isCurrentAppVersion = true;//当前版本是否是最新版本（根据服务器返回的版本判断）

  /**
   * getWeatherImgInfoList returns null until this thread finishes, unless setWeatherImgInfoList
   * ran first; the parse result then overwrites that list.
   */
  private void getWeatherImgInfos() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        mWeatherImgInfoList = PullParse.getWeatherImgInfos(mApp);
      }
    }).start();
  }

  public void setWeatherImgInfoList(List<WeatherImageInfo> weatherImgInfoList) {
    this.mWeatherImgInfoList = weatherImgInfoList;
  }

  public List<WeatherImageInfo> getWeatherImgInfoList() {
    return mWeatherImgInfoList;
  }

  public void logoutRong() {
    RongIM.getInstance().logout();
  }

  /**
   * isVOIPRegisterSuccess:VOIP是否已注册成功
   */
  public boolean isVOIPRegisterSuccess = false;

  private ShareInterceptor mShareInterceptor;

  /**
   * Created on the first call and reused afterwards.
   */
  public ShareInterceptor getShareInterceptor() {
    if (mShareInterceptor == null) {
      mShareInterceptor = new ShareInterceptorImpl();
    }
    return mShareInterceptor;
  }
}
