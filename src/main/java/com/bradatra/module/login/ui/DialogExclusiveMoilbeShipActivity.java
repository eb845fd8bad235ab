/*
 * Clears the stored user info, then shows a non-cancelable one-button dialog built from a message
 * passed in the intent. Pressing the button opens ExitModemActiivty. Its success callback
 * dismisses the dialog, finishes every tracked activity and opens LoginActivity. Any dismissal of
 * the dialog also finishes this screen. onCreate also asks ModemConnectHelper to unregister the
 * modem, and both of its callbacks do nothing.
 */
package com.bradatra.module.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.antenna.ModemConnectHelper;
import com.bradatra.antenna.callback.UnregisterModemCallback;
import com.bradatra.module.setting.ExitModemActiivty;
import com.bradatra.util.UserUtil;
import com.lib.base.CustomMaterialDialog;
import com.rennolix.library.util.ActivityManager;

public class DialogExclusiveMoilbeShipActivity extends Activity {

    private static final String EXTRA_MSG = "EXTRA_MSG";
    private static final String EXTRA_FLAG = "EXTRA_FLAG";
    private CustomMaterialDialog dialog;
    private boolean isAutoUnreged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the message is read, so the stored user info is reset even if the dialog is
        // never shown.
        UserUtil.resetUseInfo();
        String msg = getIntent().getStringExtra(EXTRA_MSG);
        getIntent().getBooleanExtra(EXTRA_FLAG, false);
        // msg must be non-null, and it is split on a literal pipe. For example, "Notice|Signed in
        // elsewhere" gives the title "Notice" and the content "Signed in elsewhere". Text after a
        // second pipe is not shown.
        String split[] = msg.split("\\|");
        dialog = new CustomMaterialDialog(this);
        dialog.btnText("知道了");
        dialog.btnNum(1);
        // "title|content" or just "content"
        if (split.length == 1) {
            dialog.content(split[0]);
        } else {
            dialog.title(split[0]);
            dialog.content(split[1]);
        }
        // With both turned off, the button is the only way the user can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                unregisterDr(false);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal, including the ones in unregisterDr, ends this activity.
                finish();
            }
        });
        dialog.show();
        ModemConnectHelper.getInstance().unregisterModem(new UnregisterModemCallback() {
            @Override
            public void unRegMoedemSuccessed() {
            }

            @Override
            public void unRegMoedemFailed() {

            }
        });
    }

    private static void unregisterMondem() {
    }

    public static void launch(Context context, String msg) {
        launch(context, msg, false);
    }

    public static void launch(Context context, String msg, boolean isLogout) {
        Intent intent = new Intent(context, DialogExclusiveMoilbeShipActivity.class);
        intent.putExtra(EXTRA_MSG, msg);
        intent.putExtra(EXTRA_FLAG, isLogout);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void unregisterDr(final boolean isAutoUnreg) {
        // With true, the user goes straight to login. With false, ExitModemActiivty must report
        // success before the dialog closes and login opens.
        if (isAutoUnreg) {
            if (dialog!=null) dialog.dismiss();
            ActivityManager.getInstance().finishAllActivity();
            LoginActivity.launch(this);
        } else {
            ExitModemActiivty.launch(this, new ExitModemActiivty.OnLogoutModemListener(){
                @Override
                public void onLogoutModemSuccess() {
                    if (isAutoUnreg) isAutoUnreged = true;
                    else {
                        if (dialog!=null) dialog.dismiss();
                        // Clears the activity stack before LoginActivity starts, so the user
                        // cannot navigate back to a screen from the old session.
                        ActivityManager.getInstance().finishAllActivity();
                        LoginActivity.launch(DialogExclusiveMoilbeShipActivity.this);
                    }
                }
            });
        }
    }
}
