/*
 * Shows a one-button dialog with the given message, or the default busy text when the message is
 * null or empty. The activity finishes itself once the dialog is dismissed.
 */
package com.bradatra.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.R;
import com.lib.base.CustomMaterialDialog;

/**
 * 服务器繁忙（接口返回 110）提示；关闭对话框即结束本页
 */
public class ServerBusyActivity extends Activity {

    private static final String EXTRA_MSG = "EXTRA_MSG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String msg = getIntent().getStringExtra(EXTRA_MSG);
        final CustomMaterialDialog dialog = new CustomMaterialDialog(this);
        dialog.title(getString(R.string.server_busy_title));
        dialog.content(TextUtils.isEmpty(msg) ? getString(R.string.server_busy_msg) : msg);
        dialog.btnNum(1);
        dialog.btnText(getString(R.string.server_busy_ok));
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The button only dismisses; finishing is left to the dismiss listener, so it also
                // happens when the dialog is cancelled with back.
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Finishing here ties the activity's life to the dialog's, so no empty page is
                // left behind.
                finish();
            }
        });
        dialog.show();
    }

    public static void launch(Context context, String msg) {
        Intent intent = new Intent(context, ServerBusyActivity.class);
        intent.putExtra(EXTRA_MSG, msg);
        // 可由非 Activity 的 context 启动；已在栈顶时不重复打开
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // SINGLE_TOP means a second launch while this page is on top does not stack another
        // dialog.
        context.startActivity(intent);
    }
}
