/*
 * Shows a full-screen dialog with an exit button and an OK button next to a checkbox. Exit
 * dismisses the dialog and finishes every activity tracked by ActivityManager. OK saves the
 * checkbox state under a preference key, dismisses, then calls the listener. isNeverTip reads that
 * saved flag back, so callers can skip showing the dialog once the user has ticked it.
 */
package com.bradatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.bradatra.R;
import com.bradatra.app.App;
import com.lib.utils.util.SPUtils;
import com.rennolix.library.util.ActivityManager;

public class BridSystemDialog extends Dialog {
    /**
     * The OK handler writes under this key and isNeverTip reads it, so renaming it loses values
     * saved earlier.
     */
    private static final String NEVER_TIP = "NEVER_TIP";
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onOkCLick();
    }

    public BridSystemDialog(@NonNull final Context context, final OnClickListener listener) {
        super(context, R.style.TranslucentDialog);

        // The layout must be set before the findViewById calls below, which return null otherwise.
        setContentView(R.layout.dialog_drid_system);
        Window dialogWindow = getWindow();
        final CheckBox checkBox = (CheckBox) findViewById(R.id.cb_user_checked);
        findViewById(R.id.txt_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The exit path never calls the listener and never saves the checkbox state.
                ActivityManager.getInstance().finishAllActivity();
            }
        });
        findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录是否提示
                SPUtils.put(context, NEVER_TIP, checkBox.isChecked());
                dismiss();
                // This runs after the flag is saved and the dialog dismissed; a null listener
                // throws here on OK.
                listener.onOkCLick();
            }
        });
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        int width = d.widthPixels;
        int height = d.heightPixels;
        // The window is sized to the full display in pixels, e.g. 1080×1920 on a 1080×1920 screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width; // 宽度
        lp.height = height;

        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public static boolean isNeverTip() {
        // The default false is returned until OK has been pressed at least once.
        return (boolean) SPUtils.get(App.getInstance(), NEVER_TIP, false);
    }

}
