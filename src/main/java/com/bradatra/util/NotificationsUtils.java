/*
 * Checks whether the app may post notifications and, if it may not, shows a dialog that leads to
 * the system settings. requestPermission is the only public entry point, and the check and the
 * settings jump are private helpers. On Android O and later the app's notification settings page
 * opens; on older versions the app details page opens.
 */
package com.bradatra.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.flyco.dialog.listener.OnBtnClickL;
import com.lib.base.CustomMaterialDialog;

/**
 * 通知权限检查
 */
public class NotificationsUtils {

    private NotificationsUtils() {
    }

    private static boolean isNotificationEnabled(Context context) {
        // areNotificationsEnabled reports the app-wide switch, not the settings of single
        // channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * When the app's notifications are switched off, asks the user to switch them on in the
     * system settings.
     */
    public static void requestPermission(final Context context) {
        // A null context, or notifications already switched on, means no dialog is shown.
        if (context == null || isNotificationEnabled(context)) {
            return;
        }
        final CustomMaterialDialog dialog = new CustomMaterialDialog(context);
        dialog.title("通知权限");
        dialog.content("通知已关闭，将收不到新消息提醒，是否去开启？");
        dialog.btnNum(2);
        dialog.btnText("取消", "去开启");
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
                        openNotificationSettings(context);
                    }
                });
        dialog.show();
    }

    private static void openNotificationSettings(Context context) {
        // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist only from API 26, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            // NEW_TASK lets the settings page start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            AppUtils.startAppDetails(context);
        }
    }
}
