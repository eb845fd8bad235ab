/*
 * Runs the start-up screen. On creation it records a change of app version and may wait for a
 * device-specific system dialog; then it saves the default configuration and either shows a
 * no-network dialog or starts the presenter's startup behind a progress dialog. A network-change
 * event restarts startup when the no-network dialog is up and a connection returns. The presenter
 * ends the flow by calling onUpdate, which opens the main, login or unlogged screen and finishes
 * this activity.
 */
package com.bradatra.module.launch;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradatra.MainActivity;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.base.BaseFullActivity;
import com.bradatra.dialog.BridSystemDialog;
import com.bradatra.event.NetChangeEvent;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.login.ui.UnLoginActivity;
import com.bradatra.util.AppUtils;
import com.bradatra.util.DialogUtil;
import com.bradatra.util.UserUtil;
import com.squareup.otto.Subscribe;
import com.rennolix.library.proxy.Proxy;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.DeviceUtils;
import com.rennolix.library.util.NetworkUtils;

/**
 * 描    述：启动页
 */


public class LaunchActivity extends BaseFullActivity<LaunchContract.Presenter> implements LaunchContract.View {
    private static final int PERMISSION_REQUEST_CODE = 100;
    private Dialog mBadNetWorkDialog;
    private launchProxy mLaunchProxy;
    private ProgressDialog mProgressDialog;

    @Override
    protected boolean isInitZhugesdk() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The proxy is created and registered before any presenter call, because the presenter
        // reaches error and dialog handling through getPresenterProxy, which returns this proxy.
        mLaunchProxy = new launchProxy(this);
        setProxy(mLaunchProxy);
        // On the first run after a version change, the flag on App is cleared and the stored
        // version is updated before data is reinitialised, so this block runs once per version
        // change.
        if(!UserUtil.isCurrentAppVersion()) {
            App.getInstance().isCurrentAppVersion = false;
            UserUtil.saveLastAppVersion();
            AppUtils.initData();
        }
        // On Bird devices, unless the dialog was marked never-tip, both App init and load wait
        // until the user taps OK. When the dialog is skipped, Bird devices init at once, and other
        // devices go straight to load with no App init here.
        if (DeviceUtils.isBird()&&!BridSystemDialog.isNeverTip()) {
            BridSystemDialog bridSystemDialog = new BridSystemDialog(this, new BridSystemDialog.OnClickListener() {
                @Override
                public void onOkCLick() {
                    App.getInstance().init();
                    load();
                }
            });
            bridSystemDialog.show();
        } else {
            if (DeviceUtils.isBird()) {
                App.getInstance().init();
            }
            load();
        }
    }

    private void load(){
        // Defaults are saved before the network check, so they are in place even when startup
        // waits on the no-network dialog.
        mPresenter.saveDefaultConfig();
        // 判断网络
        if (!NetworkUtils.isConnected(this)) {
            // The dialog reference is kept because onNetChangeEvent treats a non-null value as the
            // sign that startup is still waiting for a network.
            mBadNetWorkDialog = DialogUtil.showNoNetWorkDialog(this);
        } else {
            connectNet();
        }
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before the window goes away, so neither outlives the
        // activity.
        if (mBadNetWorkDialog != null) {
            mBadNetWorkDialog.dismiss();
            mBadNetWorkDialog = null;
        }
        dismissNetConfigDialog();
        super.onDestroy();
    }

    @Override
    public LaunchContract.Presenter initPresenter() {
        return new LaunchPresenter(this);
    }


    @Override
    public void onUpdate() {
        // A logged-in user goes to the main screen. Otherwise, SEA network mode goes to
        // LoginActivity and every other mode goes to UnLoginActivity. This activity is finished in
        // all three cases.
        dismissNetConfigDialog();
        if (UserUtil.isLogined(this)) {
            MainActivity.launch(this);
        } else {
            if(App.getInstance().mNetMode == ModemConnection.NetMode.SEA) {
                LoginActivity.launch(this);
            }else{
                UnLoginActivity.launch(this);
            }
        }
        ActivityManager.getInstance().finishActivity(this);
    }

    @Subscribe
    public void onNetChangeEvent(NetChangeEvent event) {
        // This acts only when a connection is back and the no-network dialog is still held. The
        // field is cleared first, so later events do nothing and startup restarts at most once per
        // dialog.
        if (NetworkUtils.isConnected(this) && mBadNetWorkDialog != null) {
            mBadNetWorkDialog.dismiss();
            mBadNetWorkDialog = null;
            connectNet();
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public Proxy getPresenterProxy() {
        return getProxy();
    }

    public void connectNet() {
        // The progress dialog is shown before doStartUp, and onUpdate or onDestroy closes it.
        createNetConfigDialog();
        mPresenter.doStartUp();
    }

    private void createNetConfigDialog() {
        mProgressDialog = DialogUtil.showProgressDialog(this, "正在检查网络配置，请稍后");
        // Touches outside the dialog do not close it, so it stays up until it is dismissed in
        // code.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void dismissNetConfigDialog() {
        // The null check lets this be called repeatedly, as both onUpdate and onDestroy call it.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
