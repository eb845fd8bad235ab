/*
 * When a push notification is tapped, opens the link from its extras as a VIEW intent inside this
 * app.
 */
package com.bradatra.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bradatra.constants.UriConstant;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送：点击通知时打开推送携带的深度链接（extra 中的 params）
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String link = message.getExtra() == null ? null
                : message.getExtra().get(UriConstant.ParameterKey.NOTIFICATION_PARAMS);
        // Missing extras, or a missing or empty link, end here without opening anything.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setPackage limits the VIEW intent to this app's own activities.
        intent.setPackage(context.getPackageName());
        // Starting an activity from a context that is not an activity needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
