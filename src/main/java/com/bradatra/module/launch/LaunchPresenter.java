/*
 * Drives startup for the launch view. saveDefaultConfig writes default settings on first start.
 * doStartUp asks the modem helper for the network mode and picks a path from it: SEA mode tries an
 * automatic modem registration with stored credentials, other connected modes start the update
 * service and call onUpdate after two seconds, and no network only closes the progress dialog.
 * Registration and login results are posted as messages to a Handler, which calls onUpdate or
 * shows an error through the view's proxy.
 */
package com.bradatra.module.launch;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.bradatra.antenna.ModemConnectHelper;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.antenna.ModemNetModeHelper;
import com.bradatra.antenna.callback.RegisterModemCallback;
import com.bradatra.app.App;
import com.bradatra.base.AbsPresenter;
import com.bradatra.constants.DefaultAppConfig;
import com.bradatra.entites.AppConfigInfo;
import com.bradatra.entites.UserInfo;
import com.bradatra.module.login.data.LoginDataSource;
import com.bradatra.module.update.APPStartService;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.ApiError;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LaunchPresenter extends AbsPresenter<LaunchContract.View> implements LaunchContract.Presenter {
    private static final long CONN_TIME_OUT = 10;   // 连接超时时间
    /**
     * These are the what codes handled by mHandler. Any code other than CHECK_WHITE_LIST_SUCCESS
     * or LOGIN is handled as a failure and reads an ApiError from msg.obj.
     */
    private static final int CHECK_WHITE_LIST_FAILED = 1;
    private static final int CHECK_WHITE_LIST_SUCCESS = 2;
    private static final int LOGIN = 3;
    private LoginDataSource mDataSource;

    /**
     * Modem callbacks post here instead of calling the view directly, so onUpdate runs on the
     * handler's thread. Messages that arrive after the view is released are dropped by the null
     * check.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView == null) return;
            if (msg.what == CHECK_WHITE_LIST_SUCCESS) {
                autoLoginModem();
            } else if(msg.what == LOGIN) {
                mView.onUpdate();
            } else {
                ApiError error = (ApiError) msg.obj;
                mView.getPresenterProxy().onShowError(error);
            }

        }
    };

    public LaunchPresenter(@NonNull LaunchContract.View view) {
        super(view);
    }

    @Override
    public void doStartUp() {
        ModemNetModeHelper.getInstance().connect(mContext, new ModemConnection.OnConnectionListener() {
            @Override
            public void onConnection(ModemConnection.NetMode mode) {
                // With no network, only the proxy's progress dialog is dismissed and onUpdate is
                // not called, so the user stays on the launch screen.
                if(mode == ModemConnection.NetMode.NO_NET) {
                    mView.getPresenterProxy().dissmissProgressDialog();
                } else if(mode == ModemConnection.NetMode.SEA) {
                    autoLoginModem();
                } else {
                    // For any other mode, the update service starts at once and onUpdate follows
                    // after a two-second timer delivered on the main thread. The null check covers
                    // a view released during the wait.
                    APPStartService.startIn(mContext);
                    // 广域网络，直接登录系统
                    Observable.timer(2, TimeUnit.SECONDS).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribeOn(Schedulers.io()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if(mView != null) {
                                mView.onUpdate();
                            }
                        }
                    });

                }
            }
        });
    }

    @Override
    public void saveDefaultConfig() {
        // 首次启动保存默认配置信息
        if (UserUtil.isFisrtStart(App.getInstance())) {
            UserUtil.saveVoipInfo(App.getInstance(), DefaultAppConfig.getVoipConfigInfo());
            UserUtil.saveNetWordInfo(App.getInstance(), DefaultAppConfig.getNetworkInfo());
            UserUtil.saveInfoConfig(App.getInstance(), DefaultAppConfig.getInfoConfig());

            UserUtil.saveSystemMsg(App.getInstance(), DefaultAppConfig.getSystemMsg());

            UserUtil.saveMIPushConfig(App.getInstance(), DefaultAppConfig.getMIPushConfig());

            UserUtil.saveDrcomConfig(App.getInstance(), DefaultAppConfig.getDrcomInfo());

            UserUtil.saveRegularConfig(DefaultAppConfig.getRegularConfig());

            UserUtil.saveHtmlConfig(App.getInstance(), DefaultAppConfig.getHtmlConfig());

            UserUtil.saveHYJOceanConfig(0);
        }
        // This runs on every call, after any defaults have been saved.
        UserUtil.setFisrtStart(App.getInstance());
    }


    public void getConfig() {

    }

    private void autoLoginModem() {
        final UserInfo userInfo = UserUtil.getUserInfo(mContext);
        // Automatic registration needs a stored user whose password is non-empty and who is marked
        // logged in. Every other case, and a failed registration, falls through to login. Each
        // path posts LOGIN, so a finished registration always ends in onUpdate.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getDrPassword())) {
            if ( userInfo.isLogined() ) {
                ModemConnectHelper.getInstance().register(userInfo.getPhone(), userInfo.getDrPassword(), false, new RegisterModemCallback() {
                    @Override
                    public void registerSuccessed() {
                        Log.e("debug","launch  自动登录");
                        // On success the update service starts before LOGIN is posted, the same as
                        // the wide-area path in doStartUp.
                        APPStartService.startIn(mContext);
                        mHandler.sendEmptyMessage(LOGIN);
                    }

                    @Override
                    public void registerFailed(int status, String message) {
                        login(userInfo);
                    }
                });
            } else {
                login(userInfo);
            }
        } else {
            login(userInfo);
        }
    }

    private void login(UserInfo userInfo) {
        // Only the login state is reset (the logged flag, the token and the SSO ticket), and the
        // rest of the user record is saved back as it was. With no stored user, nothing is saved.
        if(userInfo != null) {
            userInfo.setLogined(false);
            userInfo.setToken("");
            userInfo.setSsoTicket("");
            // 只重置用户信息中的登录信息
            UserUtil.saveUserInfo(mContext,userInfo);
        }
        // LOGIN is still posted, so onUpdate sees the user as not logged in and opens a login
        // screen.
        mHandler.sendEmptyMessage(LOGIN);
    }

    @Override
    public boolean isShowDialog() {
        return true;
    }

    /**
     * Copies every section of a fetched AppConfigInfo into UserUtil storage. Unlike the defaults,
     * it also saves the cookie domain and does not touch the HYJ ocean setting.
     */
    private void saveConfigs(AppConfigInfo result) {
        UserUtil.saveVoipInfo(mContext, result.getVoip());
        UserUtil.saveNetWordInfo(mContext, result.getNetwork());
        UserUtil.saveInfoConfig(mContext, result.getInformation());

        UserUtil.saveSystemMsg(mContext, result.getSystemMsg());
        UserUtil.saveMIPushConfig(mContext, result.getMiPush());
        UserUtil.saveDrcomConfig(mContext, result.getDrcom());
        UserUtil.saveCookieDomain(mContext,result.getCookieDomain());
        UserUtil.saveHtmlConfig(mContext,result.getHtml());
        UserUtil.saveRegularConfig(result.getRegular());
    }
}
