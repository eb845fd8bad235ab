/*
 * Logs the device in and out of the modem portal on the gateway, logs out of an account service
 * whose logout API comes from stored configuration, and asks a remote endpoint whether the user is
 * whitelisted, each through an asynchronous OkHttp call. Callbacks on OkHttp threads post result
 * codes to a main-looper Handler, which passes each result to the callback stored for that
 * operation and then clears it. Login and modem logout retry failed requests using per-instance
 * counters. Static helpers turn a status code and backend text into login-failure dialogs.
 */
package com.bradatra.antenna;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.antenna.callback.CheckInternetHeartbeatsCallback;
import com.bradatra.antenna.callback.RegisterModemCallback;
import com.bradatra.antenna.callback.UnregisterModemCallback;
import com.bradatra.app.App;
import com.bradatra.entites.DrcomInfo;
import com.bradatra.entites.UserInfo;
import com.bradatra.model.http.interceptor.WhiteListInterceptor;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.setting.ExitModemActiivty;
import com.bradatra.util.AppUtils;
import com.bradatra.util.LogUtil;
import com.bradatra.util.UserUtil;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.util.MD5Util;
import com.orhanobut.logger.Logger;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import rx.functions.Action0;

/**
 * @description: modem连接帮助类
 *
 */
public class ModemConnectHelper {

    /**
     * 登录modem  异常
     */
    public static final int LOGIN_MODEM_EX = 1;

    /**
     * 登录modem 失败
     */
    public static final int LOGIN_MODEM_FAILED = 3;
    /**
     * 登录modem  成功
     */
    private static final int LOGIN_MODEM_SUCCESSED = 2;
    /**
     * Set to true once a request to the configured logout API gets any HTTP response. It is
     * static, so every helper instance sees it even though getInstance creates a new helper each
     * time.
     */
    public static boolean isExitDr;
    /**
     * Set to true when a modem logout gets HTTP 200, and also on each transport failure of that
     * logout.
     */
    public static boolean isExitModem;

    /**
     * 退出dr 失败
     */
    private static final int UNREGISTER_DR_FAILED = 4;
    /**
     * 退出dr 成功
     */
    public static final int UNREGISTER_DR_SUCCESSED = 5;
    /**
     * 退出Modem失败
     */
    private static final int UNREGISTER_MODEM_FAILED = 6;
    /**
     * 退出Modem成功
     */
    public static final int UNREGISTER_MODEM_SUCCESSED = 7;
    /**
     * 校验白名单失败
     */
    private static final int CHECK_WHITE_LIST_FAILED = 8;
    /**
     * 校验白名单成功
     */
    public static final int CHECK_WHITE_LIST_SUCCESSED = 9;

    public static final int USER_HAVE_NOT_FLOW = 10000;


    /**
     * 连接超时时间
     */
    private static final long CONN_TIME_OUT = 30;

    /**
     * Count the retries already spent on the current login or modem logout. A call with the reset
     * flag set zeroes them; retries pass false and keep counting.
     */
    private int loginFailedCount = 0;
    private int logOutFailedCount = 0;
    /**
     * Time in milliseconds when the last whitelist request started, with zero meaning none yet. It
     * throttles this instance to one check per minute.
     */
    private long mLastWhiteListTime = 0;
    /**
     * Static guard that lets only one request to the configured logout API be pending across all
     * helper instances. Both OkHttp callbacks clear it.
     */
    private static boolean isUnregisterDring = false;

    /**
     * Carries a non-success portal status and its backend-response text from the OkHttp thread to
     * the Handler inside a Message.
     */
    private static class ModemError {
        private int status;
        private String backendResponse;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBackendResponse() {
            return backendResponse;
        }

        public void setBackendResponse(String backendResponse) {
            this.backendResponse = backendResponse;
        }

        public boolean isHtml() {
            if (TextUtils.isEmpty(backendResponse)) {
                return false;
            }

            return checkHtml();
        }

        /**
         * Lowercases the stored text in place before matching, so a later getBackendResponse
         * returns the lowercased form. Finding any one of the three opening tags counts as HTML.
         */
        private boolean checkHtml() {
            backendResponse = backendResponse.toLowerCase();
            return backendResponse.contains("<html>")
                    || backendResponse.contains("<head>")
                    || backendResponse.contains("<body>");
        }
    }

    /**
     * Bound to the main looper, so every callback below runs on the UI thread no matter which
     * OkHttp thread posted the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_MODEM_EX:
                    Log.e("debug", "modemHelper ex=登录失败");
                    // These messages carry a String in obj, either a fixed timeout text or an
                    // exception's text. It is reported under code -100, which both dialogs handle
                    // as a special case.
                    String exMsg = msg.obj.toString();
                    // Returning when no callback is stored drops results that arrive after the
                    // stored callback has already been used and cleared.
                    if (mRegisterModemCallback == null) {
                        return;
                    }
                    mRegisterModemCallback.registerFailed(-100, exMsg);
                    mRegisterModemCallback = null;
                    break;

                case LOGIN_MODEM_SUCCESSED:
                    Log.e("debug", "modemHelper=登录成功");
                    long id = Thread.currentThread().getId();
                    if (mRegisterModemCallback == null) {
                        return;
                    }
                    mRegisterModemCallback.registerSuccessed();
                    mRegisterModemCallback = null;
                    break;

                case LOGIN_MODEM_FAILED:
                    Log.e("debug", "modemHelper=登录失败");
                    ModemError error = (ModemError) msg.obj;
                    if (mRegisterModemCallback == null) {
                        return;
                    }
                    mRegisterModemCallback.registerFailed(error.getStatus(), error.getBackendResponse());
                    mRegisterModemCallback = null;
                    break;

                case UNREGISTER_DR_SUCCESSED:
                    if (mUnregisterModemCallback == null) {
                        return;
                    }
                    mUnregisterModemCallback.unRegMoedemSuccessed();
                    mUnregisterModemCallback = null;
                    break;

                case UNREGISTER_DR_FAILED:
                    if (mUnregisterModemCallback == null) {
                        return;
                    }
                    mUnregisterModemCallback.unRegMoedemSuccessed();
                    mUnregisterModemCallback = null;
                    break;

                case UNREGISTER_MODEM_FAILED:
                    if (mUnregisterModemCallback == null) {
                        return;
                    }
                    mUnregisterModemCallback.unRegMoedemFailed();
                    mUnregisterModemCallback = null;
                    break;

                case UNREGISTER_MODEM_SUCCESSED:
                    LogUtil.e("退出Modem成功");
                    if (mUnregisterModemCallback == null) {
                        return;
                    }
                    mUnregisterModemCallback.unRegMoedemSuccessed();
                    mUnregisterModemCallback = null;
                    break;

                case CHECK_WHITE_LIST_FAILED:
                    Log.e("debug", "CHECK_WHITE_LIST_FAILED");
                    break;

                case CHECK_WHITE_LIST_SUCCESSED:
                    if (mCheckInternetHeartbeatsCallback == null) {
                        return;
                    }
                    Log.e("debug", "CHECK_WHITE_LIST_SUCCESSED");
                    // obj holds the integer field "is" from the whitelist reply; only the value 1
                    // is passed on as true.
                    int whiteType = (int) msg.obj;
                    mCheckInternetHeartbeatsCallback.checkSuccessed(whiteType == 1);
                    mCheckInternetHeartbeatsCallback = null;
                    break;
            }
        }
    };


    /**
     * Returns a new helper on every call, so retry counters, the throttle time and stored
     * callbacks are never shared between callers; only the static fields are.
     */
    public static ModemConnectHelper getInstance() {
        return new ModemConnectHelper();
    }

    private RegisterModemCallback mRegisterModemCallback;
    private UnregisterModemCallback mUnregisterModemCallback;
    private CheckInternetHeartbeatsCallback mCheckInternetHeartbeatsCallback;

    public synchronized void unregisterDr(final UnregisterModemCallback callback) {
        unregisterDr(true, callback);
    }

    public synchronized void unregisterDr(final boolean isUnregisterModem, final UnregisterModemCallback callback) {
        // Returns at once, without storing the callback, while an earlier logout request from any
        // instance is still pending.
        if (isUnregisterDring) {
            return;
        }

        mUnregisterModemCallback = callback;
        final String hostIp = NetworkUtils.getIPAddress(App.getInstance());
        DrcomInfo drcomInfo = UserUtil.getDrcomConfig();
        // With no stored configuration there is nothing to log out of, so it moves straight to the
        // modem logout when asked to. Otherwise it returns and the callback is never called.
        if (drcomInfo == null) {
            if (isUnregisterModem) {
                unregisterModem(true, callback);
            }
            return;
        }
        // The device's own IP is appended as-is to the configured logout API string.
        String dialUrl = drcomInfo.getLogoutApi() + hostIp;
        Request request = new Request.Builder().url(dialUrl).build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .build();
        // Set only just before enqueueing, so the early returns above leave the guard clear.
        isUnregisterDring = true;
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("debug", "un  dr failed =");
                isUnregisterDring = false;
                // A transport failure still continues to the modem logout with a reset retry
                // count, so failing here does not block leaving the modem.
                if (isUnregisterModem) {
                    unregisterModem(true, callback);
                } else {
                    mHandler.sendEmptyMessage(ModemConnectHelper.UNREGISTER_DR_FAILED);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP response, whatever its status, counts as a completed logout. The body
                // is read only for logging.
                Log.e("debug", "un  dr =" + response.body().string());
                isUnregisterDring = false;
                isExitDr = true;
                if (isUnregisterModem) {
                    unregisterModem(true, callback);
                } else {
                    mHandler.sendEmptyMessage(ModemConnectHelper.UNREGISTER_DR_SUCCESSED);
                }
            }
        });
    }

    /**
     * 注销modem
     *
     * @param unregisterModemCallback
     */
    public void unregisterModem(UnregisterModemCallback unregisterModemCallback) {
        unregisterModem(true, unregisterModemCallback);
    }

    /**
     * isResetFailedCount is true for fresh calls and false for retries, so one retry budget covers
     * one logical logout. The request goes to portal.php with op=1 on the current gateway.
     */
    public void unregisterModem(boolean isResetFailedCount, final UnregisterModemCallback unregisterModemCallback) {
        if (isResetFailedCount) {
            logOutFailedCount = 0;
        }
        mUnregisterModemCallback = unregisterModemCallback;
        String logoutUrl = String.format("http://%s/portal.php?op=1", NetworkUtils.getGatway(App.getInstance()));
        Request request = new Request.Builder()
                .url(logoutUrl)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure marks the modem as exited before the retry logic runs.
                isExitModem = true;
                reExitModem(unregisterModemCallback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is closed before its status is read; only the status code is used.
                response.close();
                if (response.code() == 200) {
                    isExitModem = true;
                    mHandler.sendEmptyMessage(ModemConnectHelper.UNREGISTER_MODEM_SUCCESSED);
                } else {
                    reExitModem(unregisterModemCallback);
                }
            }
        });
    }

    /**
     * 注销失败,重试几次
     *
     * @param unregisterModemCallback
     */
    private void reExitModem(UnregisterModemCallback unregisterModemCallback) {
        // The counter starts at 0, so failures seen at counts 0 and 1 retry, and the third failure
        // posts UNREGISTER_MODEM_FAILED: three requests in all. The one-second pause blocks the
        // OkHttp callback thread that called this method.
        if (logOutFailedCount < 2) {
            logOutFailedCount++;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            unregisterModem(false, unregisterModemCallback);
        } else {
            mHandler.sendEmptyMessage(ModemConnectHelper.UNREGISTER_MODEM_FAILED);
        }
    }

    public void register(String account, String password, boolean isMd5, RegisterModemCallback registerModemCallback) {
        register(true, account, password, isMd5, registerModemCallback);
    }

    /**
     * Sends the account and password to portal.php with op=0 on the gateway. The password is
     * MD5-hashed first when isMd5 is true.
     */
    public void register(boolean isResetCount, final String account, final String pwd,
                         boolean isMd5, final RegisterModemCallback registerModemCallback) {
        if (isResetCount) {
            loginFailedCount = 0;
        }
        mRegisterModemCallback = registerModemCallback;
        final String getewayIp = NetworkUtils.getGatway(App.getInstance());
        final String finalPwd = isMd5 ? MD5Util.string2MD5(pwd) : pwd;
        String loginUrl = String.format("http://%s/portal.php?op=0&acc=%s&pass-md5=%s", getewayIp, account, finalPwd);
        Request request = new Request.Builder()
                .url(loginUrl)
                .build();
        // The logged URL masks the password with asterisks.
        Log.e("debug", "dr url=" + String.format("http://%s/portal.php?op=0&acc=%s&pass-md5=%s", getewayIp, account, "***"));
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Retries pass the already-hashed password with isMd5 false, so it is not hashed a
                // second time. As with logout, the third transport failure stops and posts a fixed
                // timeout message under LOGIN_MODEM_EX.
                if (loginFailedCount < 2) {
                    loginFailedCount++;
                    register(false, account, finalPwd, false, registerModemCallback);
                } else {
                    e.toString();
                    com.bradatra.util.Log.e("dr code e=" + e.toString());
                    Message message = Message.obtain();
                    message.obj = "网络连接超时，请稍后后重试";
                    message.what = LOGIN_MODEM_EX;
                    mHandler.sendMessage(message);
                    AppUtils.writeEx(e.toString(), "dr_exception.txt");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                com.bradatra.util.Log.e("dr code=" +response.code());
                String responseString = response.body().string();
                // An HTTP 404 from the portal switches the app's network mode to LAND and is
                // reported as a successful login.
                if (response.code() == 404) {
                    App.getInstance().mNetMode = ModemConnection.NetMode.LAND;
                    mHandler.sendEmptyMessage(LOGIN_MODEM_SUCCESSED);
                    return;
                }

                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    int status = responseJson.getInt("status");
                    // Any status other than ModemStatus.SUCCESSED is posted together with the
                    // backend-response text. A body that isn't JSON, or lacks status or
                    // backend-response, lands in the catch and is reported as LOGIN_MODEM_EX with
                    // the exception text.
                    if (status == ModemStatus.SUCCESSED) {
                        mHandler.sendEmptyMessage(LOGIN_MODEM_SUCCESSED);
                    } else {
                        String backendResponse = responseJson.getString("backend-response");
                        ModemError error = new ModemError();
                        error.setStatus(status);
                        error.setBackendResponse(backendResponse);
                        Message message = Message.obtain();
                        message.what = LOGIN_MODEM_FAILED;
                        message.obj = error;
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.writeEx(e.toString(), "dr_exception.txt");
                    Message message = Message.obtain();
                    message.obj = e.toString();
                    message.what = LOGIN_MODEM_EX;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 上网过程中, 如果出现超时,检查是否是在白名单
     *
     * @param callback
     */
    public void checkNetWhenTimeOut(final CheckInternetHeartbeatsCallback callback) {
        // Resolves the current network mode first. Only the SEA mode leads to a whitelist check;
        // any other mode leaves the callback unused.
        ModemNetModeHelper.getInstance().connect(App.getInstance(), new ModemConnection.OnConnectionListener() {
            @Override
            public void onConnection(ModemConnection.NetMode netMode) {
                if (netMode == ModemConnection.NetMode.SEA) {
                    checkInternetHeartbeats(callback);
                }
            }
        });
    }

    private void checkInternetHeartbeats(CheckInternetHeartbeatsCallback callback) {
        // This checks the mode stored on the app object, not the one just passed to onConnection.
        if (App.getInstance().mNetMode != ModemConnection.NetMode.SEA) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Throttles to one request per minute. If the last check began at 100000 ms and now is
        // 130000 ms, the offset of 30000 is under 60000, so the call returns without storing the
        // callback.
        if (mLastWhiteListTime != 0) {
            long timeOffSet = currentTime - mLastWhiteListTime;
            if (timeOffSet < (60 * 1000)) {
                return;
            }
        }

        mLastWhiteListTime = System.currentTimeMillis();

        mCheckInternetHeartbeatsCallback = callback;
        UserInfo userInfo = UserUtil.getUserInfo(App.getInstance());
        int uid = 0;
        if (userInfo != null) {
            uid = userInfo.getUid();
        }
        // A missing user or a uid of 0 sends an empty userid parameter.
        String urlString = String.format("http://203.0.113.3/api/foundation/checkInternetHeartbeatsV1?userid=%s", uid == 0 ? "" : (uid + ""));
        Request request = new Request.Builder().url(urlString).build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new WhiteListInterceptor())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("debug", "白名单error=" + e.toString());
                mHandler.sendEmptyMessage(CHECK_WHITE_LIST_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                Log.e("debug", "modemHelper=" + responseString);
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    // Expects data.localData.is in the reply. A missing level or a non-JSON body
                    // is reported as CHECK_WHITE_LIST_FAILED, which calls no callback.
                    JSONObject responseData = responseJson.getJSONObject("data");
                    JSONObject jsonObject = responseData.getJSONObject("localData");
                    int is = jsonObject.getInt("is");
                    Message message = Message.obtain();
                    message.obj = is;
                    message.what = CHECK_WHITE_LIST_SUCCESSED;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("debug", "白名单e=" + e.toString());
                    mHandler.sendEmptyMessage(CHECK_WHITE_LIST_FAILED);
                }
            }
        });
    }

    /**
     * Drops pending result messages so that no queued callback runs after teardown. Requests still
     * in flight complete and can post new messages.
     */
    public void destory() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the mapped failure text with a single button that only closes the dialog.
     */
    public static void showRegFailedDialog(final Context context, final int code, final String content) {
        final CustomMaterialDialog dialog = createLoginModemDialog(context, code, content);
        dialog.btnText("知道了");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * The dialog can't be closed by touching outside it or by the back key. Codes -100,
     * COMMAND_SYNTAX_ERROR, SERVICE_DISABLED, NETWORKING_ERROR and
     * SERVICE_TEMPORARILY_UNAVAILABLE, plus ORTHER_ERROR unless its content has both "list:null"
     * and "E00", get a retry button that runs listener. Every other code gets a button that opens
     * the modem logout screen. After a successful logout it finishes all activities and opens the
     * login screen.
     */
    public static void showAutoLoginModemFailedDialog(final Context context, final int code, final String content, final Action0 listener) {
        final CustomMaterialDialog dialog = createLoginModemDialog(context, code, content);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (code == -100 || code == ModemStatus.COMMAND_SYNTAX_ERROR || (code == ModemStatus.ORTHER_ERROR && !(content.contains("list:null") && content.contains("E00"))) || code == ModemStatus.SERVICE_DISABLED || code == ModemStatus.NETWORKING_ERROR || code == ModemStatus.SERVICE_TEMPORARILY_UNAVAILABLE) {
            // The retry branch replaces the mapped text with a generic retry message followed by
            // the bracketed code.
            dialog.content("网络配置失败，请重试[" + code + "]");
            dialog.btnText("重试");
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    listener.call();
                    dialog.dismiss();
                }
            });
        } else {
            dialog.btnText("重新登录");
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    ExitModemActiivty.launch(context, new ExitModemActiivty.OnLogoutModemListener() {
                        @Override
                        public void onLogoutModemSuccess() {
                            ActivityManager.getInstance().finishAllActivity();
                            LoginActivity.launchWithNetMode(context);
                        }
                    });
                }
            });
        }

        dialog.show();
    }

    private static CustomMaterialDialog createLoginModemDialog(final Context context, final int code, final String content) {
        Logger.e("status="+code+"\n"+content);
        // The default text is the code in brackets followed by the content. For example, code 7
        // with content "x" gives "[7]x", and empty content gives just "[7]". For -100 the raw
        // content is shown alone.
        String showContent = TextUtils.isEmpty(content) ? ("[" + code + "]") : ("[" + code + "]" + content);
        if (code == -100) {
            showContent = content;
        }
        // Known codes then replace that text with a fixed message ending in its own bracketed
        // number. For ORTHER_ERROR, quotes are stripped before looking for both "list:null" and
        // "E00". For LOGIN_FAILED, the default text is kept unless it contains "code=09" or
        // "code=05".
        if (code == ModemStatus.ACCOUNT_VERIFICATION_FAILED) {
            showContent = "帐号验证失败，请检查帐号密码是否正确[401]";
        } else if (code == ModemStatus.COMMAND_SYNTAX_ERROR) {
            showContent = "上网系统操作错误，请联系客服处理[406]";
        } else if (code == ModemStatus.ORTHER_ERROR) {
            String newContent = content.replace("\"", "");
            if (newContent.contains("list:null") && newContent.contains("E00")) {
                showContent = "该账号尚未迁移，请联系客服处理[500]";
            } else {
                showContent = "上网设备异常，请联系客服处理[500]";
            }
        } else if (code == ModemStatus.SERVICE_DISABLED) {
            showContent = "服务器故障，请联系客服处理[501]";
        } else if (code == ModemStatus.NETWORKING_ERROR) {
            showContent = "卫星网络故障，请联系客服处理[502]";
        } else if (code == ModemStatus.SERVICE_TEMPORARILY_UNAVAILABLE) {
            showContent = "当前网络不佳，请稍后重试。若多次重试仍无效，请联系客服[503]";
        } else if (code == ModemStatus.LOGIN_FAILED) {
            if (showContent.contains("code=09")) {
                showContent = "流量已不足，暂无法上网，请先完成充值[402]";
            } else if (showContent.contains("code=05")) {
                showContent = "您的账号已被冻结，无法登录，请联系客服处理[402]";
            }
        }

        CustomMaterialDialog dialog = new CustomMaterialDialog(context);
        dialog.title("登录失败");
        dialog.content(showContent);
        dialog.btnNum(1);

        return dialog;
    }
}
