/*
 * Pairs a PendingIntent factory with the receiver it targets. getNotificationCancelIntent builds a
 * broadcast that carries a notification id, and onReceive cancels the notification with that id.
 */
package com.bradatra.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 通知被用户划掉时收到广播，按通知 id 取消该通知。
 */
public class NotificationCancelBroadcastReceiver extends BroadcastReceiver {

    private static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks a missing id, and such broadcasts are ignored, so -1 cannot work as a
        // notification id here.
        int id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        if (id == -1) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * 通知的 deleteIntent；以通知 id 作为请求码，每条通知各自一个 PendingIntent。
     */
    public static PendingIntent getNotificationCancelIntent(Context context, int notificationId) {
        Intent intent = new Intent(context, NotificationCancelBroadcastReceiver.class);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code. For example, two notifications that both use id 7 share one intent.
        return PendingIntent.getBroadcast(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
