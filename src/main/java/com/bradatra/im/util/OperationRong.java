package com.bradatra.im.util;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Conversation settings changed from detail screens.
 */
public class OperationRong {

    /**
     * Pins or unpins the conversation in the conversation list.
     */
    public static void setConversationTop(Context context, Conversation.ConversationType conversationType, String targetId, boolean state) {
        RongIM.getInstance().setConversationToTop(conversationType, targetId, state, null);
    }

    /**
     * true turns on do-not-disturb for the conversation, false turns notifications back on.
     */
    public static void setConverstionNotif(Context context, Conversation.ConversationType conversationType, String targetId, boolean state) {
        Conversation.ConversationNotificationStatus status = state
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, status, null);
    }
}
