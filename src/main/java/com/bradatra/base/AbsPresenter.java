/*
 * Serves as the base presenter that links a view to Rx-based API calls and applies shared handling
 * to every response. The constructor registers the presenter with its view and creates a
 * CompositeSubscription; callers add subscriptions through addSubscribe, and unsubscribe clears
 * them and drops the view. The subscriber factories record a per-API busy flag in canRequestAPI
 * and turn any throwable into an ApiError. Server codes 110, 4001, 4998 and 4999 open dedicated
 * screens, and other errors go to the view. A successful response syncs cookies into
 * SharedPreferences, applies the flow threshold and net mode from GlobalData, resets the
 * interceptor's base URL and then runs the caller's action.
 */
package com.bradatra.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;
import com.bradatra.BadNetDialogActivity;
import com.bradatra.FlowNoticeActivity;
import com.bradatra.TapeOutActivity;
import com.bradatra.antenna.ModemConnectHelper;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.antenna.callback.CheckInternetHeartbeatsCallback;
import com.bradatra.antenna.callback.RegisterModemCallback;
import com.bradatra.antenna.callback.UnregisterModemCallback;
import com.bradatra.app.App;
import com.bradatra.entites.UserInfo;
import com.bradatra.model.http.interceptor.ChangeBaseUrlInterceptor;
import com.bradatra.module.update.UpdateContract;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.SPUtils;
import com.orhanobut.logger.Logger;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.http.entities.BaseResponseData;
import com.rennolix.library.http.entities.FlowThreshold;
import com.rennolix.library.http.entities.GlobalData;
import com.rennolix.library.util.NetworkUtils;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class AbsPresenter<T extends IView> implements IPresenter {

    /**
     * Assigned in the constructor and set to null by unsubscribe; onShowStart checks it for null,
     * but the subscriber callbacks call it directly.
     */
    @NonNull
    protected T mView;
    protected Context mContext;
    @NonNull
    private CompositeSubscription mCompositeSubscription;
    /**
     * Keyed by API name: false from a subscriber's onStart until its onCompleted, onError or
     * onNext sets it back to true; a name that is absent counts as requestable.
     */
    private Map<String, Boolean> canRequestAPI = new HashMap<>();

    /**
     * Order matters: setPresenter hands this instance to the view before the subscription
     * container and context are set up, so the view must not call back into the presenter from
     * inside setPresenter.
     */
    public AbsPresenter(@NonNull T view) {
        mView = view;
        mView.setPresenter(this);
        mCompositeSubscription = new CompositeSubscription();
        mContext = view.getContext();
    }

    /**
     * Creates the container again if it is null, so a subscription is never dropped for lack of
     * one.
     */
    public void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    /**
     * CompositeSubscription.clear unsubscribes and removes every held subscription but leaves the
     * container usable, so addSubscribe still works after this; only mView is lost.
     */
    @Override
    public void unsubscribe() {
        if (mCompositeSubscription != null) {
            if (mCompositeSubscription.hasSubscriptions()) {
                mCompositeSubscription.clear();
            }
        }
        mView = null;
    }

    /**
     * In RxJava 1, CompositeSubscription.remove also unsubscribes the subscription it removes, so
     * this cancels the request, not just the tracking.
     */
    protected void removeSubscription(Subscription subscription) {
        if (subscription != null) {
            if (mCompositeSubscription != null) {
                if (mCompositeSubscription.hasSubscriptions()) {
                    mCompositeSubscription.remove(subscription);
                }
            }
        }
    }

    /**
     * Defaults for the dialog shown during requests (no custom text, shown, cancelable);
     * subclasses override them per screen.
     */
    @Override
    public String getDialogContent() {
        return null;
    }

    @Override
    public boolean isShowDialog() {
        return true;
    }

    @Override
    public boolean isCanCancel() {
        return true;
    }

    /**
     * Shows the flow-threshold reminder by default.
     */
    protected <T extends BaseResponseData> Subscriber newSubscriber(String apiName, Action1<? super T> onNext) {
        return newSubscriber(apiName, onNext, true);
    }

    /**
     * 统一处理接口错误、全局数据与流量提醒的订阅者
     *
     * @param apiName
     * @param onNext
     * @param <T>
     * @return
     */
    protected <T extends BaseResponseData> Subscriber newSubscriber(final String apiName, final Action1<? super T> onNext, final boolean shownFlowNotEnough) {
        return new Subscriber<T>() {
            @Override
            public void onStart() {
                // Runs before any item is emitted, so canRequestAPI(apiName) returns false for the
                // whole time the request is in flight.
                canRequestAPI.put(apiName, false);
                onShowStart();
            }

            @Override
            public void onCompleted() {
                canRequestAPI.put(apiName, true);
                mView.onShowCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The flag is reset before the unsubscribed check, so the API becomes requestable
                // again even when the rest of the handling is skipped.
                canRequestAPI.put(apiName, true);
                if (mCompositeSubscription.isUnsubscribed()) {
                    return;
                }
                ApiError error;
                long currentTime = System.currentTimeMillis();
                // Branch order matters: SocketTimeoutException and MalformedJsonException both
                // extend IOException, so testing the IOException branch first would label them
                // 10003. The connectivity test is reached only for throwables that are neither
                // network nor JSON errors, and both remaining cases use code 10004.
                if (e instanceof ApiError) {
                    error = (ApiError) e;
                } else {
                    if (e instanceof SocketTimeoutException) {
                        error = new ApiError(10001, "网络连接超时，请稍后后重试");
                        // A timeout also starts a modem network check, which may re-register the
                        // modem or show the bad-network dialog.
                        checkNetWhenTimeout();
                    } else if (e instanceof JsonSyntaxException || e instanceof MalformedJsonException) {
                        error = new ApiError(10002, "数据解析错误，请联系客服");
                        AppUtils.writeApiLogToLocal(mContext, apiName, e);
                    } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketException
                            || e instanceof IOException || e instanceof HttpException || e instanceof EOFException) {
                        error = new ApiError(10003, "当前网络繁忙，请稍后后重试");
                        AppUtils.writeApiLogToLocal(mContext, apiName, e);
                        checkNetWhenTimeout();
                    } else if (!NetworkUtils.isConnected(mContext)) {
                        error = new ApiError(10004, "无可用网络，请检查网络连接");
                    } else {
                        error = new ApiError(10004, "未知错误，请稍后重试或联系客服");
                        AppUtils.writeApiLogToLocal(mContext, apiName, e);
                    }
                }
                int code = error.getCode();
                error.setInterfaceName(apiName);
                // 10001=网络连接超时，请稍后后重试
                // 10002=数据解析错误，请联系客服
                // 10003=当前网络繁忙，请稍后后重试
                // 10004=无可用网络或未知错误
                if (code == 110) {
                    onShowError(error);
                    ServerBusyActivity.launch(mContext, error.getMessage());
                    return;
                } else {
                    if (error.getCode() == 4001 || error.getCode() == 4998) {
                        // For 4001, when the error's device MAC is non-empty and equals the app's
                        // getDeviceId_2 value, the method returns silently: no TapeOutActivity, no
                        // onShowCompleted, no log. A 4001 with any other or empty MAC falls
                        // through to exit.
                        if (error.getCode() == 4001) {
                            String deviceMac = error.getDeviceMac();
                            String deviceId_2 = App.getInstance().getDeviceId_2();
                            if (!TextUtils.isEmpty(deviceMac) && deviceId_2.equals(deviceMac)) {
                                return;
                            }
                        }
                        // exit launches TapeOutActivity, titled through getErrorTitle; 4001 and
                        // 4998 reach it here and 4999 in the next branch.
                        exit(error);
                        mView.onShowCompleted();
                    } else if (error.getCode() == 4999) {
                        exit(error);
                        mView.onShowCompleted();
                    } else {
                        // Any other code, including the 1000x codes built above, is passed to the
                        // view through onShowError.
                        onShowError(error);
                    }
                }
                // Every path that reaches this line calls onShowCompleted, so codes 4001, 4998 and
                // 4999 have it called twice.
                mView.onShowCompleted();
                String errorMessage;
                // Logs the cause when one exists, otherwise the throwable itself, and appends that
                // same text to api_exception.txt.
                if (e.getCause() != null) {
                    errorMessage = e.getCause().toString();
                    Logger.e("exception=" + e.getCause().toString());
                } else {
                    errorMessage = e.toString();
                    Logger.e("exception=" + e.toString());
                }
                AppUtils.writeEx(
                        errorMessage,
                        "api_exception.txt"
                );
            }

            @Override
            public void onNext(T t) {
                // Responses that arrive after the container is unsubscribed are dropped without
                // resetting the busy flag.
                if (!mCompositeSubscription.isUnsubscribed()) {
                    canRequestAPI.put(apiName, true);
                    // A null response skips the cookie sync and GlobalData handling, but the base
                    // URL is still reset and the caller's action still gets null.
                    if (t != null) {
                        sycn();
                        GlobalData globalData = t.getGlobalData();
                        if (globalData != null) {
                            // The reminder runs only when the caller asked for it; net mode is
                            // saved regardless.
                            if (globalData.getFlowThreshold() != null && shownFlowNotEnough) {
                                flowNotEnough(globalData.getFlowThreshold());
                            }
                            UserUtil.saveNetTypeFromAPI(globalData.getNetMode());
                        }
                    }
                    // 成功拿到数据后，重置该接口的基础URL
                    ChangeBaseUrlInterceptor.reset(apiName);
                    onNext.call(t);
                }
            }
        };
    }


    /**
     * 与 newSubscriber 类似，超时和网络繁忙时不检查网络
     *
     * @param apiName
     * @param onNext
     * @param <T>
     * @return
     */
    protected <T extends BaseResponseData> Subscriber newNoWhiteSubscriber(String apiName, Action1<? super T> onNext) {
        return newNoWhiteSubscriber(apiName, onNext, true);
    }

    /**
     * Same flow as newSubscriber with these differences: timeouts and network-busy errors start no
     * modem check, the busy flag is reset only when the container is still subscribed, 4999 does
     * not call onShowCompleted inside its branch, and onNext reads GlobalData without a null check
     * on the response and clears App.isAppStarted.
     */
    protected <T extends BaseResponseData> Subscriber newNoWhiteSubscriber(final String APIName, final Action1<? super T> onNext, final boolean shownFlowNotEnough) {
        return new Subscriber<T>() {
            @Override
            public void onStart() {
                canRequestAPI.put(APIName, false);
                onShowStart();
            }

            @Override
            public void onCompleted() {
                canRequestAPI.put(APIName, true);
                mView.onShowCompleted();
            }


            @Override
            public void onError(Throwable e) {
                // Returning here before the reset leaves canRequestAPI(APIName) false for this
                // name.
                if (mCompositeSubscription.isUnsubscribed()) {
                    return;
                }
                canRequestAPI.put(APIName, true);
                ApiError error;
                Thread.currentThread().getId();
                if (e instanceof ApiError) {
                    error = (ApiError) e;
                } else {
                    if (e instanceof SocketTimeoutException) {
                        error = new ApiError(10001, "网络连接超时，请稍后后重试");
                    } else if (e instanceof JsonSyntaxException || e instanceof MalformedJsonException) {
                        AppUtils.writeApiLogToLocal(mContext, APIName, e);
                        error = new ApiError(10002, "数据解析错误，请联系客服");
                    } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketException
                            || e instanceof IOException || e instanceof HttpException || e instanceof EOFException) {
                        error = new ApiError(10003, "当前网络繁忙，请稍后后重试");
                        AppUtils.writeApiLogToLocal(mContext, APIName, e);
                    } else if (!NetworkUtils.isConnected(mContext)) {
                        error = new ApiError(10004, "无可用网络，请检查网络连接");
                    } else {
                        error = new ApiError(10004, "未知错误，请稍后重试或联系客服");
                        AppUtils.writeApiLogToLocal(mContext, APIName, e);
                    }
                }
                int code = error.getCode();
                error.setInterfaceName(APIName);
                // 10001=网络连接超时，请稍后后重试
                // 10002=数据解析错误，请联系客服
                // 10003=当前网络繁忙，请稍后后重试
                // 10004=无可用网络或未知错误
                if (code == 110) {
                    onShowError(error);
                    ServerBusyActivity.launch(mContext, error.getMessage());
                    return;
                } else {
                    if (error.getCode() == 4001 || error.getCode() == 4998) {
                        // 掉线通知
                        if (error.getCode() == 4001) {
                            String deviceMac = error.getDeviceMac();
                            String deviceId_2 = App.getInstance().getDeviceId_2();
                            if (!TextUtils.isEmpty(deviceMac) && deviceId_2.equals(deviceMac)) {
                                return;
                            }
                        }
                        exit(error);
                        mView.onShowCompleted();
                    } else if (error.getCode() == 4999) {
                        exit(error);
                    } else {
                        onShowError(error);
                    }
                }
                mView.onShowCompleted();

                String errorMessage;
                if (e.getCause() != null) {
                    errorMessage = e.getCause().toString();
                    Logger.e("exception=" + e.getCause().toString());
                } else {
                    errorMessage = e.toString();
                    Logger.e("exception=" + e.toString());
                }
                AppUtils.writeEx(
                        errorMessage,
                        "api_exception.txt"
                );
            }

            @Override
            public void onNext(T baseResponseData) {
                if (!mCompositeSubscription.isUnsubscribed()) {
                    canRequestAPI.put(APIName, true);
                    sycn();
                    GlobalData globalData = baseResponseData.getGlobalData();
                    if (globalData != null) {
                        if (globalData.getFlowThreshold() != null && shownFlowNotEnough) {
                            flowNotEnough(globalData.getFlowThreshold());
                        }
                        UserUtil.saveNetTypeFromAPI(globalData.getNetMode());
                    }
                    // Each successful response through this subscriber clears the app-started flag
                    // before the caller's action runs.
                    App.isAppStarted = false;
                    // 成功拿到数据后，重置该接口的基础URL
                    ChangeBaseUrlInterceptor.reset(APIName);
                    onNext.call(baseResponseData);
                }
            }
        };
    }

    /**
     * Example: a name never requested returns true; after onStart for it, false; after
     * onCompleted, true again.
     */
    public boolean canRequestAPI(String APIName) {
        // 默认可以访问api
        if (!canRequestAPI.containsKey(APIName)) {
            return true;
        }

        return canRequestAPI.get(APIName);
    }


    /**
     * No busy flag is tracked. Errors end in view.LogoutSuccessed() when the container is
     * unsubscribed, when on LAND mode, or when the request came from the white path. In other
     * cases the error only ends the loading state through onShowCompleted.
     */
    protected <T extends BaseResponseData> Subscriber newLogoutSubscriber(Action1<? super T> onNext, final boolean isFromWhite, final UpdateContract.View view) {
        // Unlike the other factories, this subscriber tracks no busy flag, syncs no cookies, reads
        // no GlobalData and does not check the container in onNext.
        return new Subscriber<T>() {
            @Override
            public void onStart() {
                onShowStart();
            }

            @Override
            public void onCompleted() {
                mView.onShowCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (mCompositeSubscription.isUnsubscribed()) {
                    view.LogoutSuccessed();
                } else {

                    if (App.getInstance().mNetMode == ModemConnection.NetMode.LAND) {
                        view.LogoutSuccessed();
                    } else {
                        if (isFromWhite) {
                            view.LogoutSuccessed();
                        } else {
                            mView.onShowCompleted();
                        }
                    }
                }
            }

            @Override
            public void onNext(T baseResponseData) {
                // The flag is cleared before the caller's action, so that action already sees it
                // as false.
                App.isAppStarted = false;
                onNext.call(baseResponseData);
            }
        };
    }

    /**
     * A null error launches nothing.
     */
    private void exit(ApiError error) {
        if (error != null) {
            TapeOutActivity.launch(mContext, getErrorTitle(error.getCode()), error.getMessage());
        }
    }

    protected void logoutWithWhite() {

    }

    /**
     * Subclasses can override this to change how errors reach the view; both subscriber factories
     * go through it.
     */
    protected void onShowError(ApiError error) {
        mView.onShowError(error);
    }

    protected void onShowStart() {
        if (mView != null) {
            mView.onShowStart();
        }
    }

    private void otherLoginDr(ApiError error, final UpdateContract.View view) {
    }

    /**
     * Both unregister outcomes run the same steps, TapeOutActivity, then the optional logout
     * callback, then onShowCompleted, so the result of the unregister does not change what the
     * user sees.
     */
    private void otherLoginModem(final ApiError e, final UpdateContract.View view) {
        ModemConnectHelper.getInstance().unregisterModem(new UnregisterModemCallback() {
            @Override
            public void unRegMoedemSuccessed() {
                exit(e);
                if (view != null) {
                    view.LogoutSuccessed();
                }
                mView.onShowCompleted();
            }

            @Override
            public void unRegMoedemFailed() {
                exit(e);
                if (view != null) {
                    view.LogoutSuccessed();
                }
                mView.onShowCompleted();
            }
        });
    }

    /**
     * 请求超时或网络繁忙时检查网络，必要时重新登录modem
     */
    private void checkNetWhenTimeout() {
        ModemConnectHelper.getInstance().checkNetWhenTimeOut(new CheckInternetHeartbeatsCallback() {
            @Override
            public void checkSuccessed(boolean isOnlyInternet) {
                if (isOnlyInternet) {
                    loginModem();
                } else {
                    BadNetDialogActivity.launch(mContext, true, isOnlyInternet);
                }
            }

            @Override
            public void checkFailed() {
            }
        });
    }

    protected void checkNetWhenTimeoutLogout() {
    }

    /**
     * 4001 and 4999 share one title, 4998 has its own, and any other code gets an empty title.
     */
    private String getErrorTitle(int code) {
        String title = "";
        switch (code) {
            case 4001:
            case 4999:
                title = "下线通知";
                break;
            case 4998:
                title = "账号已冻结，暂无法使用";
                break;
            default:
        }
        return title;
    }

    /**
     * 流量阈值提醒：达到新的阈值时弹出流量提醒
     *
     * @param threshold
     */
    private void flowNotEnough(FlowThreshold threshold) {
        // A reminder needs a logged-in, checked user and a threshold with both title and info
        // non-empty; otherwise nothing is stored or shown.
        UserInfo userInfo = UserUtil.getUserInfo(mContext);
        if (userInfo == null) {
            return;
        }
        if (!userInfo.isLogined()) {
            return;
        }
        if (!userInfo.isChecked()) {
            return;
        }

        // 提醒不能为空
        if (TextUtils.isEmpty(threshold.getTitle()) || TextUtils.isEmpty(threshold.getInfo())) {
            return;
        }

        // 阈值
        int currentThreshold = threshold.getFlag();
        // 阈值为0时重置
        if (currentThreshold == 0) {
            UserUtil.saveFlowThreshold(mContext, 0);
            return;
        }

        // 相同阈值提醒的不用再提醒
        if (currentThreshold == UserUtil.getFlowThreshold(mContext)) {
            return;
        }
        // 保存阈值
        UserUtil.saveFlowThreshold(mContext, currentThreshold);
        // 弹出流量提醒
        FlowNoticeActivity.launch(mContext, threshold);
    }

    /**
     * Merges RetrofitUtil's in-memory cookies into the JSON map saved under KEY_WEB_COOKIES. A
     * null map does nothing and an empty map returns without writing; with nothing saved yet, the
     * in-memory map is written as it is.
     */
    public static void sycn() {
        // 重新设置SP中的cookies值
        Map<String, String> mCookies = RetrofitUtil.getInstance().mCookies;
        if (mCookies != null) {
            if (mCookies.size() == 0) {
                return;
            } else {
                final Gson gson = new Gson();
                final String cookiesString = SPUtils.get(App.getInstance(), "KEY_WEB_COOKIES", "").toString();
                if (!TextUtils.isEmpty(cookiesString)) {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Map<String, String> spCookies = gson.fromJson(cookiesString, type);
                    Map<String,String> otherCookies = new HashMap<>();
                    // In the nested loop a matching key takes the in-memory value, and every
                    // in-memory key that differs from some saved key goes into otherCookies, which
                    // are added last. Example: saved {a:1, b:2} and memory {a:9, c:3} gives {a:9,
                    // b:2, c:3}.
                    for (String spCookie : spCookies.keySet()) {
                        Set<String> strings = mCookies.keySet();
                        for (String string : strings) {
                            if (spCookie.equals(string)) {
                                spCookies.put(spCookie, mCookies.get(spCookie));
                            } else {
                                otherCookies.put(string, mCookies.get(string));
                            }
                        }
                    }
                    spCookies.putAll(otherCookies);
                    // This reassigns only the local variable; RetrofitUtil's own map is not
                    // replaced, only the saved JSON changes.
                    mCookies = spCookies;
                }
            }
            SPUtils.put(App.getInstance(), "KEY_WEB_COOKIES", new Gson().toJson(mCookies));
        }
    }

    private void loginModem() {
        // Nothing happens without a saved, logged-in user; registration uses the saved phone and
        // password.
        UserInfo user = UserUtil.getUserInfo(App.getInstance());
        if (user == null) {
            return;
        }
        if(!user.isLogined()) {
            return;
        }
        final String account = user.getPhone();
        final String pwd = user.getDrPassword();
        ModemConnectHelper.getInstance().register(
                account,
                pwd,
                false, new RegisterModemCallback() {
            @Override
            public void registerSuccessed() {
            }

            // Only a failed registration shows the bad-network dialog, and only while a context is
            // held; success does nothing.
            @Override
            public void registerFailed(int statusCode, String message) {
                if (mContext != null) {
                    BadNetDialogActivity.launch(mContext, false, false);
                }
            }
        });
    }
}
