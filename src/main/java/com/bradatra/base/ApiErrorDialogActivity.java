/*
 * Shows a material dialog telling the user that data could not be loaded, offering a retry button
 * that just closes it and a button that opens the API log list. Any dismissal finishes the
 * activity so no empty screen stays behind.
 */
package com.bradatra.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.ApiLogListActivity;
import com.bradatra.util.UserUtil;
import com.lib.base.CustomMaterialDialog;

public class ApiErrorDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomMaterialDialog dialog = new CustomMaterialDialog(this);
        dialog.title("");
        dialog.content("获取数据失败，请重新尝试或者将日志发送客服");
        dialog.btnText("立即重试", "查看日志");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                ApiLogListActivity.launch(ApiErrorDialogActivity.this);
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Starts the dialog only for a logged-in user; otherwise the call does nothing.
     */
    public static void launch(Context context) {
        if (UserUtil.isLogined(context)) {
            Intent intent = new Intent(context, ApiErrorDialogActivity.class);
            context.startActivity(intent);
        }
    }
}
