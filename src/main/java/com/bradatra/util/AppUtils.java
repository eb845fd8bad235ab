/*
 * Groups static helpers used across the app: package queries and APK install, writing and reading
 * crash and API log files on external storage, input checks against server-supplied regex config,
 * in-app update prompting, routing of IntentInfo links to web or internal screens, and cleanup.
 * The log helpers share one layout: files under the app's external dir, sorted newest first by
 * lastModified, with API logs capped at ten. Several helpers read shared state on
 * App.getInstance() and UserUtil, so App must be initialised before they run. Many failures are
 * caught and printed rather than thrown, leaving callers with a default result.
 */
package com.bradatra.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.base.FishBuyWebActivity;
import com.bradatra.base.UniversalWebActviity;
import com.bradatra.down.AppProgressDownloadListener;
import com.bradatra.entites.IntentInfo;
import com.bradatra.entites.LocalHomeData;
import com.bradatra.entites.RegularConfig;
import com.bradatra.entites.SevenDaysWeather;
import com.bradatra.entites.UserInfo;
import com.bradatra.module.launch.LaunchActivity;
import com.bradatra.module.login.ui.AccountMobileWebViewActivity;
import com.bradatra.module.update.APPHotService;
import com.bradatra.service.LinphoneService;
import com.lib.base.entites.VersionCheck;
import com.lib.utils.util.FileUtils;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.DateUtils;
import com.rennolix.library.util.IntentUtils;
import com.rennolix.library.util.NetworkUtils;
import com.rennolix.library.util.RegularUtil;

import ezy.boost.update.ICheckAgent;
import ezy.boost.update.IUpdateAgent;
import ezy.boost.update.IUpdateChecker;
import ezy.boost.update.IUpdateParser;
import ezy.boost.update.IUpdatePrompter;
import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.zip.GZIPOutputStream;

import org.litepal.crud.DataSupport;

public class AppUtils {

    /**
     * 根据包名判断是否系统应用
     *
     * @return true:系统应用 false:非系统应用
     */
    public static boolean isSystem(String packageName, Context ctx) {
        // Starts false so an unknown package name, which raises NameNotFoundException, reports as
        // non-system.
        boolean isSystemApp = false;
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(packageName, 0);
            // FLAG_UPDATED_SYSTEM_APP is included so a preinstalled app that was later updated
            // still counts as a system app.
            isSystemApp = (pi.applicationInfo.flags
                    & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return isSystemApp;
    }

    /**
     * 根据UID获取包名
     */
    public static String getPackageNameByUid(Context context, int uid) {
        // Returns the literal "Null" rather than null when the UID maps to no package or to
        // several packages sharing the UID, so callers must compare against that string.
        String packageName = "Null";
        PackageManager manager = context.getPackageManager();
        String[] packages = manager.getPackagesForUid(uid);
        if ((packages != null) && (packages.length == 1)) {
            packageName = packages[0];
        }
        return packageName;
    }

    /**
     * 安装APK
     */
    public static void installApk(Context context, String apkPath) {
        // A null path or one not ending in .apk is ignored without any error.
        if (apkPath == null || !apkPath.endsWith(".apk")) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.bradatra.FileProvider", new File(apkPath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            // NEW_TASK lets this start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void uninstallAPK(Context context, String packageName) {

    }

    /**
     * 跳转到app详情页,可在这里进行权限设置
     */
    public static void startAppDetails(Context context) {
        // Opens the system settings page for this app's own package, where the user can change
        // permissions; no NEW_TASK flag is set, so context should be an Activity.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static String getMobileType() {
        return android.os.Build.MANUFACTURER;
    }

    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }


    /**
     * 把日志写入到外部存储hst目录下的txt
     */
    public static void writeEx(String exceptionStr, String fileName) {
        // Writes to external storage under hst/fileName, replacing any existing file, with app
        // version, manufacturer, model and OS release on separate lines before the exception text;
        // any failure, such as missing storage permission, is printed and swallowed.
        try {
            File sdCardRoot = Environment.getExternalStorageDirectory();
            String exceptionFolderPath = sdCardRoot.getAbsolutePath() + File.separator + "hst" + File.separator +
                    fileName;
            File exceptionFolder = new File(exceptionFolderPath);
            if (!exceptionFolder.getParentFile().exists())
                exceptionFolder.getParentFile().mkdirs();
            if (exceptionFolder.exists())
                exceptionFolder.delete();
            exceptionFolder.createNewFile();
            String deviceType = Build.MANUFACTURER;
            String system = Build.MODEL;
            String systemVersion = Build.VERSION.RELEASE;
            String versionName = "hst " + "5.3.12" + "\n";
            StringBuffer buffer = new StringBuffer();
            buffer.append(versionName).append(deviceType).append("\n").append(system).append("\n").append(systemVersion)
                    .append("\n").append(exceptionStr);
            FileUtils.writeFileFromString(exceptionFolder.getPath(), buffer.toString(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns files from the crash folder under the app's external dir, newest first, or null
     * rather than an empty array when the folder is missing or empty.
     */
    public static File[] readCrashLogFromLocal() {
        String logPath = FileUtils.getExternalDir(App.getInstance()) + "/crash/";
        File logF = new File(logPath);
        File[] logs = logF.listFiles();
        if (logs == null || logs.length == 0) {
            return null;
        }
        // Compares arg1 against arg0, giving descending lastModified order: files modified at 200
        // and 100 sort as [200, 100].
        Arrays.sort(logs, new Comparator<File>() {
            public int compare(File arg0, File arg1) {
                long diff = arg1.lastModified() - arg0.lastModified();
                if (diff > 0) return 1;
                else if (diff == 0) return 0;
                else return -1;
            }
        });
        return logs;
    }


    /**
     * Same contract as readCrashLogFromLocal, but over the hstapi folder that writeApiLogToLocal
     * fills.
     */
    public static File[] readApiLogFromLocal(Context context) {
        String logPath = FileUtils.getExternalDir(context.getApplicationContext()) + File.separator + "hstapi";
        File logF = new File(logPath);
        File[] logs = logF.listFiles();
        if (logs == null || logs.length == 0) {
            return null;
        }
        Arrays.sort(logs, new Comparator<File>() {
            public int compare(File arg0, File arg1) {
                long diff = arg1.lastModified() - arg0.lastModified();
                if (diff > 0) return 1;
                else if (diff == 0) return 0;
                else return -1;
            }
        });
        return logs;
    }

    /**
     * Each call writes one file named by the current formatted date-time, so two errors with the
     * same timestamp text share one file name.
     */
    public static void writeApiLogToLocal(Context context, String apiUpload, Throwable throwable) {
        String path = FileUtils.getExternalDir(context.getApplicationContext()) + File.separator + "hstapi";
        String date = DateUtils.format(System.currentTimeMillis(), DateUtils.DATE_FORMAT_DATETIME);
        String fileName = date + ".txt";
        File file = new File(path + File.separator + fileName);
        UserUtil.getUserInfo(context.getApplicationContext());
        try {
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            file.createNewFile();
            // The body is the common header followed by throwable.toString(), which gives the
            // class name and message but not the stack trace; a null throwable throws
            // NullPointerException, which the IOException handler does not catch.
            StringBuffer buffer = getCommonLogHeader(apiUpload).append(throwable.toString());
            FileUtils.writeFileFromString(file.getPath(), buffer.toString(), false);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // After writing, the folder is listed again and sorted newest first so that every file
        // past index 9 is deleted; with 13 files, indexes 10 to 12, the three oldest, are removed.
        File[] logs = new File(path).listFiles();
        if (logs != null) {
            Arrays.sort(logs, new Comparator<File>() {
                public int compare(File arg0, File arg1) {
                    long diff = arg1.lastModified() - arg0.lastModified();
                    if (diff > 0) return 1;
                    else if (diff == 0) return 0;
                    else return -1;
                }
            });
        }
        if (logs != null && logs.length > 10) {
            // 保留最新的10条api错误日志
            for (int i = 10; i < logs.length; i++) {
                logs[i].delete();
            }
        }
    }

    /**
     * Builds the opening lines shared by log files: one tab-separated line of app version,
     * manufacturer, model, OS release, platform, current network mode, gateway IP and local IP,
     * then the apiUpload text, then the user's phone, or an empty line when no user is stored. The
     * StringBuffer is returned so callers can append the body.
     */
    public static StringBuffer getCommonLogHeader(String apiUpload) {
        UserInfo userInfo = UserUtil.getUserInfo(App.getInstance());
        String userName = userInfo != null ? userInfo.getPhone() : "";
        // 添加gatewayIp addressIp
        StringBuffer buffer = new StringBuffer();
        buffer.append("hst ").append("5.3.12").append("\t\t")
                .append(Build.MANUFACTURER).append("\t\t")
                .append(Build.MODEL).append("\t\t")
                .append(Build.VERSION.RELEASE).append("\t\t")
                .append("android").append("\t\t")
                .append(App.getInstance().mNetMode.getValue()).append("\t\t")
                .append("gatwayIp:").append(NetworkUtils.getGatway(App.getInstance())).append("\t\t")
                .append("addressIp:").append(NetworkUtils.getIPAddress(App.getInstance())).append("\n")
                .append(apiUpload).append("\n")
                .append(userName).append("\n");
        return buffer;
    }

    /**
     * 异步清理缓存
     */
    public static void clearCache(Context context) {
        // Runs on a plain background thread: stops the hot-update service, stops the VoIP service
        // only when VoIP is valid for the user, then clears the app cache; the method returns
        // before any of this finishes and reports no completion.
        new Thread(new Runnable() {
            @Override
            public void run() {
                APPHotService.stop(App.getInstance());
                if (UserUtil.isVOIPValid(context.getApplicationContext())) {
                    LinphoneService.stop(context.getApplicationContext());
                }
                App.getInstance().clearCache();
            }
        }).start();
    }

    public static void removeSessionCookie(Context context) {
        // Works on the shared WebView cookie store, removing session cookies and then all cookies,
        // while keeping cookie acceptance switched on for later pages.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    public static boolean checkPassword(String password) {
        // Null or empty passwords fail before any regex is consulted.
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        RegularConfig.Android regu = UserUtil.getRegularConfig();
        // A server-supplied password regex wins when present; otherwise the default allows 6 to 15
        // characters from digits, letters and the listed symbols, so "abc123" passes and "abc12"
        // fails on length.
        String pattern = (regu == null || TextUtils.isEmpty(regu.getPassword())) ? "^[0-9a-zA-Z@#$%\\*&_\\^￥~-]{6,15}$" : regu.getPassword();
        return RegularUtil.matcher(pattern, password);
    }

    public static boolean matcherMobile(String mobile) {
        RegularConfig.Android regu = UserUtil.getRegularConfig();
        // With no regex config an empty pattern is passed, and RegularUtil.matcherMobile decides
        // how to treat it.
        String pattern = (regu != null ? regu.getAccount() : "");
        return RegularUtil.matcherMobile(mobile, pattern);
    }

    public static void updateApp(final Context context, final VersionCheck versionCheck, boolean manual) {
        if (versionCheck == null) return;
        // The VersionCheck is stored on App before the URL check, so it is kept even when it has
        // no download URL; without a URL no update flow starts.
        App.getInstance().mVersionCheck = versionCheck;
        if (TextUtils.isEmpty(versionCheck.getDownloadUrl())) {
            return;
        }
        // The update library is fed the VersionCheck already in hand rather than querying: the
        // checker ignores its url argument and serialises versionCheck as the fetched info, and
        // the parser ignores that JSON and rebuilds UpdateInfo directly from versionCheck.
        // setNotifyId(998) fixes the id the library uses for its notification.
        UpdateManager.create(context).setNotifyId(998).setUrl("xxxx").setManual(manual)
                .setChecker(new IUpdateChecker() {
                    @Override
                    public void check(final ICheckAgent agent, String url) {
                        agent.setInfo(new Gson().toJson(versionCheck));
                    }
                })
                .setPrompter(new IUpdatePrompter() {
                    @Override
                    public void prompt(final IUpdateAgent agent) {
                        // Skips the prompt when the activity is finishing, since a dialog cannot
                        // be shown on a window that is going away.
                        if (context instanceof Activity) {
                            Activity activity = ((Activity) context);
                            if (activity.isFinishing()) {
                                return;
                            }
                        }
                        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_down_app, null);
                        final UpdateInfo info = agent.getInfo();
                        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.Theme_Dialog_Transparent)
                                .setView(dialogView).create();
                        ImageView imgClose = (ImageView) dialogView.findViewById(R.id.img_close);
                        TextView textTitle = (TextView) dialogView.findViewById(R.id.txt_title);
                        TextView textContent = (TextView) dialogView.findViewById(R.id.txt_content);
                        textContent.setMovementMethod(new ScrollingMovementMethod());
                        textContent.setVerticalScrollBarEnabled(true);
                        // A forced update hides the close icon and blocks back and outside taps,
                        // so the update button is the only way out of the dialog.
                        if (info.isForce) {
                            imgClose.setVisibility(View.GONE);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                        }
                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Dismisses first, then agent.update() starts the download, whose progress
                        // goes to AppProgressDownloadListener.
                        dialogView.findViewById(R.id.txt_update).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                agent.update();
                            }
                        });
                        // The title comes from versionCheck and the body from the parsed info,
                        // though both start from the same VersionCheck.
                        textTitle.setText(versionCheck.getTitle());
                        textContent.setText(info.updateContent);
                        dialog.show();
                    }
                }).setOnDownloadListener(new AppProgressDownloadListener(context))
                .setParser(new IUpdateParser() {
                    @Override
                    public UpdateInfo parse(String json) throws Exception {
                        UpdateInfo info = new UpdateInfo();
                        info.hasUpdate = versionCheck.isUpdate();
                        info.updateContent = versionCheck.getContents();
                        info.url = versionCheck.getDownloadUrl();
                        info.versionName = versionCheck.getVersion();
                        info.isForce = versionCheck.isForce();
                        // isSilent is set to false so the library shows the prompter instead of
                        // downloading without asking.
                        info.isSilent = false;
                        info.md5 = versionCheck.getMd5();
                        return info;
                    }
                })
                .check();
    }

    protected static String getDownAppUrl(String downloadUrl) {
        if (App.getInstance().mCanUpdateByWhite) {
            Uri uri = Uri.parse(downloadUrl);
            int port = uri.getPort();
            String host = uri.getHost();
            if (port != -1) {
                host += ":" + port;
            }
            return downloadUrl.replace(host, "203.0.113.3");
        }
        return downloadUrl;
    }


    public static void intent(Context context, IntentInfo intentInfo) {
        intent(context, intentInfo, null);
    }

    public static void intent(Context context, IntentInfo intentInfo, Bundle bundle) {
        if (TextUtils.isEmpty(intentInfo.getUrl())) return;
        String url = intentInfo.getUrl();
        try {
            if (!intentInfo.isInternalIntent()) {
                if (url.contains("appStatic/freezer_info") || url.contains("appStatic/loan_info")) {
                    AccountMobileWebViewActivity.launch(context, url, intentInfo.isUseCache());
                } else if (url.contains("appStatic/fish_buy/list")) {
                    ZhugeSDKUtil.fishBuyListCount(context);
                    FishBuyWebActivity.launch(context, url, intentInfo.isUseCache());
                } else {
                    UniversalWebActviity.launch(context, url, intentInfo.isUseCache());
                }
            } else {
                if (url.startsWith("chuantonghstapp://com.bradatra/")) {
                    if (url.equals("chuantonghstapp://com.bradatra/checkFlow")) {
                        // The checkFlow link also records an analytics event with argument 2
                        // before navigating.
                        ZhugeSDKUtil.enterFlowControlCount(context, 2);
                    }
                    // urlEncoder encodes any embedded web URL so its own slashes and query do not
                    // break parsing of the outer deep link.
                    IntentUtils.startActivity(context, Uri.parse(urlEncoder(url)), bundle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对URL地址只对后部分http://www.baidu.com 编码处理
     */
    private static String urlEncoder(String url) {
        if (url.contains("http://") || url.contains("https://")) {
            String temp = "http://";
            if (url.contains("https://")) {
                temp = "https://";
            }
            String[] arrays = url.split(temp);
            try {
                String origin = arrays[0];
                String http = URLEncoder.encode(temp + arrays[1], "utf-8");
                return origin + http;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return url;
    }


    public static void intent(Context context) {
        // Brings the app to the foreground: reopens the top activity tracked by ActivityManager
        // with REORDER_TO_FRONT, so an existing instance moves up instead of a new one being
        // stacked, or starts the launch screen when none is tracked or the lookup throws.
        Activity activity = null;
        try {
            activity = ActivityManager.getInstance().getLastActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity == null) {
            // 如果没有任何activity，则启动启动页
            LaunchActivity.launch(context);
        } else {
            Intent intent = new Intent(context.getApplicationContext(), activity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }

    }

    /**
     * 获取渠道号
     */
    public static String getChannel(Context context, String channel) {
        // Returns the ZHUGE_CHANNEL meta-data value when present; otherwise the passed channel is
        // returned as the default, and a null context yields null.
        if (context == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    if (appInfo.metaData != null && appInfo.metaData.containsKey("ZHUGE_CHANNEL")) {
                        channel = appInfo.metaData.getString("ZHUGE_CHANNEL");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * GZip 方式进行压缩数据
     *
     * @param primStr String
     * @return String
     */
    public static String gzip(String primStr) throws UnsupportedEncodingException {
        // Null or empty input is returned unchanged rather than compressed. Otherwise the bytes in
        // the platform default charset are gzipped and returned as Base64 with DEFAULT flags,
        // which inserts line breaks in the output.
        if (primStr == null || primStr.length() == 0) {
            return primStr;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(primStr.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the stream writes the gzip trailer, which is why out is read only after this
            // finally block.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    @Deprecated
    public static void startCustomService(Context context) {
        // Opens a Rong IM customer-service chat, passing the user's nickname, avatar and id when a
        // user is stored, and only an empty nickname and the id otherwise.
        CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
        UserInfo user = UserUtil.getUserInfo(context);
        final CSCustomServiceInfo csInfo;

        if (user != null) {
            csInfo = csBuilder.nickName(user.getNickname()).portraitUrl(user.getAvatar()).userId(UserUtil.getUid() + "").build();
        } else {
            csInfo = csBuilder.nickName("").userId(UserUtil.getUid() + "").build();
        }
        RongIM.getInstance().startCustomerServiceChat(context, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", csInfo);
    }

    public static void startCustomService(Context context, String query) {
        // Opens the configured customer-service web page with query appended directly, with no
        // separator added; nothing happens when no URL is configured.
        String kefuUrl = AppConfig.INSTANCE.getKefuUrl();
        if (!TextUtils.isEmpty(kefuUrl)) UniversalWebActviity.launch(context, kefuUrl + query, true);
    }

    public static void initData() {
        // Deletes every stored LocalHomeData and SevenDaysWeather row from the LitePal database.
        DataSupport.deleteAll(LocalHomeData.class);
        DataSupport.deleteAll(SevenDaysWeather.class);
    }
}
