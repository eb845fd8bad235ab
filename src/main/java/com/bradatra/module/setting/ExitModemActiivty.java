/*
 * Runs the modem logout on a screen whose only visible content is an optional blocking progress
 * dialog. In SEA net mode, with ModemConnectHelper.isExitModem false, it first calls unregisterDr
 * if isExitDr is false, otherwise unregisterModem. A successful call waits 10 seconds, resets both
 * static exit flags, notifies the listener and finishes. A failed call shows a one-button dialog
 * that restarts this activity. The listener lives in a static field set by launch and cleared
 * after it is notified, so launch must run before onCreate and only one listener is held at a
 * time.
 */
package com.bradatra.module.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.antenna.ModemConnectHelper;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.antenna.callback.UnregisterModemCallback;
import com.bradatra.app.App;
import com.lib.base.CustomMaterialDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 退出调制解调器Activity
 */

public class ExitModemActiivty extends Activity {

    private ProgressDialog mProgressDialog;
    /**
     * Holds the 10-second timer started by exitModemSuccess, so onBackPressed can cancel the
     * pending exit.
     */
    private rx.Subscription subscribe;
    /**
     * Static because a listener object cannot travel in the Intent; launch sets it, and the
     * failure retry passes it on to the next instance.
     */
    private static OnLogoutModemListener onLogoutModemListener;
    private boolean isShowProgressDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true when the launching Intent carries no extra.
        isShowProgressDialog = getIntent().getBooleanExtra("EXTRA_SHOW_PROGRESS_DIALOG", true);

        // Outside SEA mode, or once the modem is already marked exited, there is nothing to
        // unregister, so the listener is told of success at once.
        if (App.getInstance().mNetMode == ModemConnection.NetMode.SEA && !ModemConnectHelper.isExitModem) {
            if (isShowProgressDialog) {
                // Not cancelable by back or by an outside touch, so it stays up until
                // dismissDialog runs.
                mProgressDialog = new ProgressDialog(this, android.R.style.Theme_Material_Light_Dialog);
                mProgressDialog.setMessage("正在为您退出网络，请稍后");
                mProgressDialog.setCancelable(false);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
            }

            // Dr unregistration is tried first, and the return keeps modem unregistration from
            // starting in the same pass.
            if (!ModemConnectHelper.isExitDr) {
                ModemConnectHelper.getInstance().unregisterDr(new UnregisterModemCallback() {
                    @Override
                    public void unRegMoedemSuccessed() {
                        exitModemSuccess();
                    }

                    @Override
                    public void unRegMoedemFailed() {
                        exitModemFailed();
                    }
                });
                return;
            }

            if (!ModemConnectHelper.isExitModem) {
                ModemConnectHelper.getInstance().unregisterModem(new UnregisterModemCallback() {
                    @Override
                    public void unRegMoedemSuccessed() {
                        exitModemSuccess();
                    }

                    @Override
                    public void unRegMoedemFailed() {
                        exitModemFailed();
                    }
                });
            } else {
                exit();
            }

        } else {
            if (onLogoutModemListener != null) {
                onLogoutModemListener.onLogoutModemSuccess();
            }
            onLogoutModemListener = null;
            finish();
        }
    }

    // 退出调制解调器失败
    private void exitModemFailed() {
        // The progress dialog is null when the activity was launched with showProgressDialog
        // false; dismissDialog handles that case.
        dismissDialog();

        final CustomMaterialDialog dialog = new CustomMaterialDialog(ExitModemActiivty.this);
        dialog.title("提示");
        dialog.content("当前网络繁忙，暂无法退出，请稍后重试");
        dialog.btnNum(1);
        dialog.btnText("确定");

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // This instance finishes and a fresh one starts with the same listener, rerunning
                // the whole onCreate sequence; the retry uses the two-argument launch, so the
                // progress dialog shows even if the first launch passed false.
                finish();
                launch(ExitModemActiivty.this, onLogoutModemListener);
            }
        });
        dialog.show();
    }

    private void exitModemSuccess() {
        // The timer emits on the main thread, so dismissing the dialog and finishing both happen
        // on the UI thread after the 10-second delay.
        subscribe = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        dismissDialog();
                        exit();
                    }
                });
    }

    private void exit() {
        // Both flags go back to false before the listener is notified, so the next logout starts
        // again from the Dr step.
        ModemConnectHelper.isExitModem = false;
        ModemConnectHelper.isExitDr = false;
        if (onLogoutModemListener != null) {
            onLogoutModemListener.onLogoutModemSuccess();
        }
        onLogoutModemListener = null;
        finish();
    }

    private void dismissDialog() {
        // Checks for null because the dialog is only created when isShowProgressDialog is true.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The subscription is null until exitModemSuccess has run; unsubscribing keeps exit() from
        // firing after the user leaves.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        super.onBackPressed();
    }

    /**
     * 退出调制解调器回调
     */
    public interface OnLogoutModemListener {
        void onLogoutModemSuccess();
    }

    /**
     * 启动ExitModemActivity Activity
     */
    public static void launch(Context context, OnLogoutModemListener onLogoutModemListener) {
        // Defaults to showing the progress dialog.
        ExitModemActiivty.launch(context, true, onLogoutModemListener);
    }

    public static void launch(Context context,
                              boolean showProgressDialog,
                              OnLogoutModemListener onLogoutModemListener) {
        // Replaces any listener still pending from an earlier launch.
        ExitModemActiivty.onLogoutModemListener = onLogoutModemListener;
        Intent intent = new Intent(context, ExitModemActiivty.class);
        intent.putExtra("EXTRA_SHOW_PROGRESS_DIALOG", showProgressDialog);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so all key presses are consumed here instead of getting
        // default handling.
        return true;
    }

}
