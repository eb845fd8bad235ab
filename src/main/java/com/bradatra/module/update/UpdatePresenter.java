/*
 * Fetches startup configuration and carries out logout for the view that created it. update sends
 * the given way and the stored last-start time to doStartup, passes the result to the view,
 * applies its VOIP settings and saves it. logout chooses a path by network mode: SEA mode goes
 * straight to ExitModemActiivty through logoutDr, while other modes call the logout API, run
 * logoutRong and then notify the view. The timeout-logout hook runs a network check in SEA mode
 * before logoutByWhite. Each request is registered with addSubscribe.
 */
package com.bradatra.module.update;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.antenna.ModemConnectHelper;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.antenna.callback.CheckInternetHeartbeatsCallback;
import com.bradatra.antenna.callback.UnregisterModemCallback;
import com.bradatra.app.App;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.AppConfigInfo;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.VoipConfigInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.setting.ExitModemActiivty;
import com.bradatra.util.UserUtil;
import com.bradatra.util.VoipUtil;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.proxy.PresenterProxy;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.NetworkUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter实现
 * 处理V层回调事件的接口
 * <p>
 */

public class UpdatePresenter extends AbsPresenter<UpdateContract.View> implements UpdateContract.Presenter{

    /**
     * Set to true by update and by the non-SEA logout, and set to false by the SEA logout.
     * isShowDialog reports whichever value was set last.
     */
    private boolean isShowDialog;
    private PresenterProxy mPresenterProxy;

    public UpdatePresenter(@NonNull UpdateContract.View view) {
        super(view);
        // The view's proxy is cast to PresenterProxy. A null result stays null, and every later
        // use checks for it.
        mPresenterProxy = (PresenterProxy) mView.getPresenterProxy();
    }

    @Override
    public void update(final String way) {

        // The same key string is passed to both canRequestAPI and the subscriber. A refused gate
        // ends the call before the proxy is touched.
        if(!canRequestAPI("foundation/doStartupV1")){
            return;
        }

        // The dismiss flag is set before the way is checked, so it is set even when an empty way
        // then ends the call.
        if (mPresenterProxy != null) {
            mPresenterProxy.setDismissDialog(true);
        }
        if (TextUtils.isEmpty(way)) return;
        // Set only after a non-empty way has passed the check.
        isShowDialog = true;

        long dStartLastTime = UserUtil.getDStartLastTime();
        Subscription subscription = ApiClient.getApiService().doStartup(way, dStartLastTime)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newNoWhiteSubscriber("foundation/doStartupV1", new Action1<BeanWapper<AppConfigInfo>>() {
                    @Override
                    public void call(BeanWapper<AppConfigInfo> config) {
                        // The view receives the data first. VOIP settings are applied and configs
                        // saved only after onUpdate returns, so an exception thrown in onUpdate
                        // skips both.
                        final AppConfigInfo localData = config.getLocalData();
                        mView.onUpdate(localData);
                        VoipConfigInfo voip = localData.getVoip();
                        VoipUtil.updateVOIP(mContext, voip);
                        UserUtil.saveConfigs(localData);
                    }
                }, false));
        addSubscribe(subscription);
    }

    @Override
    public boolean isShowDialog() {
        return isShowDialog;
    }

    @Override
    public String getDialogContent() {
        // No content text is supplied for the dialog.
        return "";
    }

    @Override
    public boolean isCanCancel() {
        return true;
    }

    //退出登录
    @Override
    public void logout() {
        //判断是否有网络
        if(!NetworkUtils.isConnected(mContext)){
            ToastUtils.showShortToast(mContext,"请连接网络后退出");
            return;
        }

        if (mPresenterProxy != null) {
            // Logout sets the proxy's dismiss flag to false, the opposite of what update sets.
            mPresenterProxy.setDismissDialog(false);
        }
        // SEA mode makes no server call here; the exit screen handles it, and isShowDialog stays
        // false.
        if (App.getInstance().mNetMode == ModemConnection.NetMode.SEA) {
            isShowDialog = false;
            logoutDr();
        } else {
            isShowDialog = true;
            // The view is told a request is starting before it is sent.
            mView.onShowStart();
            Subscription subscription = ApiClient.getApiService().logout()
                    .compose(RetrofitUtil.getInstance().applySchedulers())
                    .subscribe(newLogoutSubscriber(new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                        @Override
                        public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWapper) {
                            //登出融云
                            App.getInstance().logoutRong();
                            // The mode is read again when the response arrives. If it has switched
                            // to SEA in the meantime, the exit screen runs instead of success
                            // being reported directly.
                            if (App.getInstance().mNetMode == ModemConnection.NetMode.SEA) {
                                logoutDr();
                            }else {
                                mView.LogoutSuccessed();
                            }
                        }
                    }, false,mView));
            addSubscribe(subscription);
        }

    }

    /**
     * Opens ExitModemActiivty and waits for its success listener. Only then is the progress dialog
     * dismissed and the view, if still present, told that logout succeeded.
     */
    private void logoutDr() {
        ExitModemActiivty.launch(mContext, new ExitModemActiivty.OnLogoutModemListener() {
            @Override
            public void onLogoutModemSuccess() {
                if (mPresenterProxy != null) {
                    mPresenterProxy.dissmissProgressDialog();
                }
                if (mView != null) {
                    mView.LogoutSuccessed();
                }
            }
        });
    }

    private void logoutModem() {
        final long start = System.currentTimeMillis();

        ModemConnectHelper.getInstance().unregisterModem(new UnregisterModemCallback() {
            @Override
            public void unRegMoedemSuccessed() {
                long end = System.currentTimeMillis();
                App.getInstance().append("\n").append("退出城市modem成功：").append(start + "").append("\n")
                        .append("结束时间:" + end).append("\n\t\t\t").append("耗时:").append(end - start + "").append("ms")
                        .append("\n");

                //退出成功之后等待10s，时间到之后回调登出成功
                Subscription subscription = Observable.timer(10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                App.getInstance().append("\n").append("退出完毕--");
                                if (mPresenterProxy != null) {
                                    mPresenterProxy.dissmissProgressDialog();
                                }
                                if (mView != null) {
                                    mView.LogoutSuccessed();
                                }
                            }
                        });
                addSubscribe(subscription);
            }

            @Override
            public void unRegMoedemFailed() {
                long end = System.currentTimeMillis();
                App.getInstance().append("\n").append("退出城市modem失败：").append(start + "").append("\n")
                        .append("结束时间" + end).append("\n\t\t\t").append("耗时:").append(end - start + "").append("ms")
                        .append("\n");
                App.getInstance().append("\n").append("退出完毕--");

                if (mPresenterProxy != null) {
                    mPresenterProxy.dissmissProgressDialog();
                }
                final CustomMaterialDialog dialog = new CustomMaterialDialog(mContext);
                dialog.content("当前网络繁忙，暂无法退出，请稍后重试");
                dialog.btnNum(1);
                dialog.btnText("知道了");
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * The base class's logout handling runs first, then the whitelist logout request. Its
     * subscriber is built with true, where logout uses false, and success goes straight to
     * LogoutSuccessed.
     */
    @Override
    protected void logoutWithWhite() {
        super.logoutWithWhite();
        Subscription subscription = ApiClient.getApiService().logoutByWhite()
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newLogoutSubscriber(new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                    @Override
                    public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWapper) {
                        mView.LogoutSuccessed();
                    }
                }, true,mView));
        addSubscribe(subscription);
    }

    @Override
    protected void checkNetWhenTimeoutLogout() {
        // Only SEA mode runs the network check; in other modes this hook does nothing.
        if (App.getInstance().mNetMode != ModemConnection.NetMode.SEA) {
            return;
        }
        ModemConnectHelper.getInstance().checkNetWhenTimeOut(new CheckInternetHeartbeatsCallback() {
            @Override
            public void checkSuccessed(boolean currentNetAbility) {
                // A successful check triggers the whitelist logout whatever currentNetAbility
                // reports.
                logoutWithWhite();
            }

            @Override
            public void checkFailed() {
                // The dialog needs an Activity that is not finishing. A non-Activity context, such
                // as the one APPHotService provides, or a finishing Activity gets no dialog.
                if (mContext instanceof Activity) {
                    if (((Activity) mContext).isFinishing()) return;
                    final CustomMaterialDialog dialog = new CustomMaterialDialog(mContext);
                    dialog.title("当前网络不稳定，请稍后重试");
                    dialog.btnText("取消", "重新登录");
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // The retry button finishes every activity in the manager
                                    // before opening LoginActivity through launchWithNetMode.
                                    dialog.dismiss();
                                    ActivityManager.getInstance().finishAllActivity();
                                    LoginActivity.launchWithNetMode(mContext);
                                }
                            });
                    dialog.show();
                }
            }
        });
    }
}
