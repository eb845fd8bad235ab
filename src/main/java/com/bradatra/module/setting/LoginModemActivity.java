/*
 * Re-registers the stored user with the modem on a screen that shows only a blocking progress
 * dialog. autoLoginModem connects through ModemNetModeHelper and stores the reported net mode in
 * App. Only in SEA mode, with a logged-in user, does it call ModemConnectHelper.register with the
 * phone and Dr password. In every other case it clears the callback and closes. Success shows a
 * toast, closes the screen and runs the static Action0 from launch once. Failure shows
 * ModemConnectHelper's failure dialog, whose action reruns the whole sequence.
 */
package com.bradatra.module.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bradatra.antenna.ModemConnectHelper;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.antenna.ModemNetModeHelper;
import com.bradatra.antenna.callback.RegisterModemCallback;
import com.bradatra.app.App;
import com.bradatra.entites.UserInfo;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.util.ActivityManager;

import rx.functions.Action0;

public class LoginModemActivity extends Activity {

    /**
     * Static so launch can hand it to the instance it starts; a second launch before the first
     * finishes replaces it.
     */
    private static Action0 mAction0;
    /**
     * Created lazily once and reused by every retry of autoLoginModem.
     */
    private ProgressDialog mAutoLoginProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pushed so the callbacks can close this screen through ActivityManager.finishActivity.
        ActivityManager.getInstance().push(this);

        autoLoginModem();

    }

    // 自动登录调制解调器操作
    private void autoLoginModem() {
        createAutoLoginModemDialog();
        mAutoLoginProgressDialog.show();
        // The mode is stored in App before any branch, so code such as ExitModemActiivty's SEA
        // check sees the latest value.
        ModemNetModeHelper.getInstance().connect(this, new ModemConnection.OnConnectionListener() {
            @Override
            public void onConnection(ModemConnection.NetMode mNetMode) {
                App.getInstance().mNetMode = mNetMode;
                if (mNetMode == ModemConnection.NetMode.SEA) {
                    UserInfo userInfo = UserUtil.getUserInfo(LoginModemActivity.this);
                    // With no user, or one not logged in, the callback is cleared, the progress
                    // dialog is dismissed and the screen is closed.
                    if (userInfo == null) {
                        mAction0 = null;
                        dismissAutoLoginModemDialog();
                        ActivityManager.getInstance().finishActivity(LoginModemActivity.this);
                        return;
                    }
                    if (!userInfo.isLogined()) {
                        mAction0 = null;
                        dismissAutoLoginModemDialog();
                        ActivityManager.getInstance().finishActivity(LoginModemActivity.this);
                        return;
                    }
                    ModemConnectHelper.getInstance().register(
                            userInfo.getPhone(),
                            userInfo.getDrPassword(),
                            false,
                            new RegisterModemCallback() {
                                @Override
                                public void registerSuccessed() {
                                    ToastUtils.showShortToast(LoginModemActivity.this, "网络配置成功");
                                    dismissAutoLoginModemDialog();
                                    // The screen is asked to finish before the callback runs, so
                                    // the action does not depend on this activity staying open.
                                    ActivityManager.getInstance().finishActivity(LoginModemActivity.this);
                                    if (mAction0 != null) {
                                        mAction0.call();
                                    }
                                    // Cleared so the action runs at most once per launch.
                                    mAction0 = null;

                                }

                                @Override
                                public void registerFailed(int code, String msg) {
                                    dismissAutoLoginModemDialog();
                                    // Retrying calls autoLoginModem again, which reshows the same
                                    // dialog and queries the net mode afresh.
                                    ModemConnectHelper.showAutoLoginModemFailedDialog(LoginModemActivity.this, code, msg, new Action0() {
                                        @Override
                                        public void call() {
                                            autoLoginModem();
                                        }
                                    });
                                }
                            });
                } else {
                    // Outside SEA mode there is nothing to register, so the pending action is
                    // dropped without running.
                    mAction0 = null;
                    dismissAutoLoginModemDialog();
                    ActivityManager.getInstance().finishActivity(LoginModemActivity.this);
                }
            }
        });
    }

    /**
     * 当前网络为卫星网络时，自动重新注册
     * mAction0 回调
     */
    public static void launch(Context context, Action0 action0) {
        mAction0 = action0;
        Intent intent = new Intent(context, LoginModemActivity.class);
        // The new-task flag lets a non-Activity Context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void createAutoLoginModemDialog() {
        // The null check keeps a single dialog instance across retries.
        if (mAutoLoginProgressDialog == null) {
            mAutoLoginProgressDialog = new ProgressDialog(this, android.R.style.Theme_Material_Light_Dialog);
            mAutoLoginProgressDialog.setMessage("正在为您配置网络，请稍后");
            mAutoLoginProgressDialog.setCancelable(false);
            mAutoLoginProgressDialog.setCanceledOnTouchOutside(false);
        }
    }

    private void dismissAutoLoginModemDialog() {
        if (mAutoLoginProgressDialog != null && mAutoLoginProgressDialog.isShowing()) {
            mAutoLoginProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key press, back included, so keys cannot close the screen while
        // registration is in progress.
        return true;
    }
}
