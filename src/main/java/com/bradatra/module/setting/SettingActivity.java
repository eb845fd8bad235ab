/*
 * Runs the settings screen. It opens other screens from its rows, checks for app updates and logs
 * the user out after a confirmation dialog. Logout and update both go through the UpdatePresenter,
 * and the shared SettingProxy is told beforehand which of the two is running. A network listener
 * re-detects the net mode each time the device connects and stores it app-wide. The
 * password-change row reads that mode to pick its flow. The listener's subscription and the
 * event-bus registration are released in onDestroy.
 */
package com.bradatra.module.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.github.pwittchen.reactivenetwork.library.Connectivity;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;
import com.bradatra.ApiLogListActivity;
import com.bradatra.BuildConfig;
import com.bradatra.R;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.antenna.ModemNetModeHelper;
import com.bradatra.app.App;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.devices.DevicesStateActivity;
import com.bradatra.entites.AppConfigInfo;
import com.bradatra.enums.EStartMode;
import com.bradatra.enums.EUserStatus;
import com.bradatra.module.feedback.FeedBackActivity;
import com.bradatra.module.login.ui.IdentificationActivity;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.login.ui.QualificationActivity;
import com.bradatra.module.login.ui.UpdatePwdOnLandActivity;
import com.bradatra.module.login.ui.UpdatePwdOnSeaActivity;
import com.bradatra.module.update.UpdateContract;
import com.bradatra.module.update.UpdatePresenter;
import com.bradatra.tool.PingActivity;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.lib.base.CustomMaterialDialog;
import com.lib.base.entites.VersionCheck;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.proxy.Proxy;
import com.rennolix.library.util.ActivityManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Serves as the view side of the update contract: the presenter calls back onUpdate with the
 * fetched config and LogoutSuccessed once logout finishes.
 */
public class SettingActivity extends BaseFullToolbarActivity<UpdateContract.Presenter>
        implements UpdateContract.View {

    @BindView(R.id.txt_version)
    TextView mTxtVersion;

    /**
     * Holds the same object passed to setProxy, kept so the click handlers can set its logout flag
     * before each presenter call.
     */
    private SettingProxy mSettingProxy;
    /**
     * Kept so onDestroy can end the connectivity stream; without it the listener would outlive the
     * screen.
     */
    private Subscription mNetChangeSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setTitle("设置");

        // Registers the proxy with the base activity; getPresenterProxy later hands this same
        // instance to the presenter.
        setProxy(mSettingProxy = new SettingProxy(this));

        // Pairs with the unregister at the start of onDestroy.
        BusProvider.getInstance().register(this);

        mTxtVersion.setText("v" + BuildConfig.VERSION_NAME);

        registerNetChangeListener();
    }

    /**
     * Reacts only to CONNECTED events; other connectivity states leave the stored mode unchanged.
     * Because of observeOn(Schedulers.io()), the callback and the modem detection it starts run
     * off the main thread.
     */
    private void registerNetChangeListener() {
        ReactiveNetwork reactiveNetwork = ReactiveNetwork.create();
        mNetChangeSubscribe = reactiveNetwork.observeNetworkConnectivity(this)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Connectivity>() {
                    @Override
                    public void call(Connectivity connectivity) {
                        if (connectivity.getState() == NetworkInfo.State.CONNECTED) {
                            // 网络连接
                            // 设置网络类型
                            ModemNetModeHelper.getInstance().connect(App.getInstance(), new ModemConnection.OnConnectionListener() {
                                @Override
                                public void onConnection(ModemConnection.NetMode mNetMode) {
                                    // Written into a field on the App singleton, which
                                    // onUpdateClick reads to choose between the sea and land
                                    // password flows.
                                    App.getInstance().mNetMode = mNetMode;
                                }
                            });
                        }
                    }
                });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.txt_devices_status)
    public void devicesStatusClick() {
        DevicesStateActivity.launch(this);
    }

    @OnClick(R.id.ll_api_log)
    public void onApiLogClick() {
        ApiLogListActivity.launch(this);
    }

    /**
     * With mode SEA, the user's check status decides the screen: PROPRESS opens identification,
     * SUCCESS opens the sea password change, and any other status opens qualification. Any mode
     * other than SEA goes straight to the land password change.
     */
    @OnClick(R.id.txt_update_pwd)
    public void onUpdateClick() {
        if (App.getInstance().mNetMode == ModemConnection.NetMode.SEA) {
            EUserStatus status = UserUtil.getUserInfo(this).getCheckStatus();
            if (status == EUserStatus.PROPRESS) {
                IdentificationActivity.launch(this);
            } else if (status == EUserStatus.SUCCESS) {
                UpdatePwdOnSeaActivity.launch(this);
            } else {
                QualificationActivity.launch(this, false);
            }
        } else {
            UpdatePwdOnLandActivity.launch(this);
        }
    }

    @OnClick(R.id.txt_exit)
    public void exitClick() {
        final CustomMaterialDialog dialog = new CustomMaterialDialog(this);
        dialog.title("是否确定退出");
        dialog.btnText("取消", "确定");
        // The colours pair with btnText in order: the first goes to the cancel button, the second
        // to the confirm button.
        dialog.btnTextColor(Color.parseColor("#2678f2"), Color.parseColor("#707070"));
        // The listeners follow the same order as the buttons: the first only closes the dialog,
        // the second closes it and starts logout.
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
                        dialog.dismiss();

                        // Must be set before logout() so that an error from the logout request is
                        // handled by SettingProxy as a finished logout rather than only shown.
                        mSettingProxy.setLogout(true);
                        mPresenter.logout();
                    }
                });
        dialog.show();
    }

    @OnClick(R.id.ll_update)
    public void updateClick() {
        // Cleared so that an error from the update check does not trigger the logout navigation in
        // SettingProxy.
        mSettingProxy.setLogout(false);

        mPresenter.update(EStartMode.START.getType());
    }

    @OnClick(R.id.txt_use_helper)
    public void useHelperClick() {
        UseHelperActivity.launch(this);
    }

    @OnClick(R.id.txt_feed_back)
    public void onFeedBackClick() {
        FeedBackActivity.launch(this);
    }

    @OnClick(R.id.txt_net_ping)
    public void onNetPingClick() {
        PingActivity.launch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onTestPicModeClick(View v) {
        TestPicModeActivity.launch(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public UpdateContract.Presenter initPresenter() {
        return new UpdatePresenter(this);
    }

    /**
     * Shows the update flow only when the version check reports an update; otherwise a short toast
     * says there is none.
     */
    @Override
    public void onUpdate(AppConfigInfo appConfigInfo) {
        VersionCheck versionCheck = appConfigInfo.getVersionCheck();
        if (versionCheck.isUpdate()) {
            // 有更新
            AppUtils.updateApp(this, versionCheck, true);
        } else {
            ToastUtils.showShortToast(this, "没有更新");
        }
    }

    /**
     * Reached on a normal logout reply and also from SettingProxy.onShowError. Every activity
     * tracked by ActivityManager is closed first, so the login screen opens on an empty stack.
     */
    @Override
    public void LogoutSuccessed() {
        ActivityManager.getInstance().finishAllActivity();

        LoginActivity.launchWithNetMode(this);
    }

    @Override
    public Proxy getPresenterProxy() {
        return getProxy();
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();

        // Unsubscribes only while the stream is still live, so a stream that has already ended is
        // left alone.
        if (mNetChangeSubscribe != null && !mNetChangeSubscribe.isUnsubscribed()) {
            mNetChangeSubscribe.unsubscribe();
        }
    }
}
