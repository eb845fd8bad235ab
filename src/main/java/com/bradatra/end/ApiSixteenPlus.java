package com.bradatra.end;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import com.bradatra.R;

@SuppressLint("NewApi")
@TargetApi(16)
public class ApiSixteenPlus {
    public static Notification createMessageNotification(Context ctx, int msgCount, String msgSender, String msg, Bitmap bm, PendingIntent intent){
        // One message shows the sender in the title; more than one shows only the count.
        String title = (msgCount == 1)? "来自 %s未读消息" : "%i 条未读消息";
        if (msgCount == 1) {
            // A sender like "sip:alice@host" is cut down to the part between the first ':' and the
            // first '@', giving "alice"; otherwise the whole sender is used.
            title = title.replace("%s", msgSender.indexOf(":")>0 && msgSender.indexOf("@")>0? (msgSender.substring(msgSender.indexOf(":")+1, msgSender.indexOf("@"))) : msgSender);
        } else {
            title = title.replace("%i", String.valueOf(msgCount));
        }
        Notification.Builder builder = new Notification.Builder(ctx)
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(R.drawable.head_bg)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(bm);
        // BigPictureStyle is applied with an empty summary, and build() returns the styled
        // notification.
        Notification notification = new Notification.BigPictureStyle(builder).setSummaryText("").build();
        // Setting contentIntent after build() makes a tap on the notification fire this intent.
        notification.contentIntent = intent;
        return notification;
    }
    public static Notification createInCallNotification(Context ctx, String peer, String cameraMsg,int missedChatCount,Bitmap bm,String action,PendingIntent intent) {
        Notification.Builder builder = new Notification.Builder(ctx);
        // The title is the action text, and auto-cancel is off, so the notification stays after it
        // is tapped.
        builder.setContentTitle(action)
                .setContentText(cameraMsg)
                .setSmallIcon(R.drawable.head_bg)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(bm);
        Notification n = builder.build();
        n.contentIntent = intent;
        return n;
    }
    public static void removeGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener victim) {
        observer.removeOnGlobalLayoutListener(victim);
    }

}
