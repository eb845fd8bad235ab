/*
 * Extends the RongCloud conversation list adapter so discussion conversations get remind-only
 * unread marking before normal binding.
 */
package com.bradatra.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class ConversationListAdapterEx extends ConversationListAdapter {

    public ConversationListAdapterEx(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // The null check comes first, so a null item skips the type test and still reaches
        // super.bindView.
        if(data != null && data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)){
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }
        // Runs after the change, so the updated unread type is already set when the base class
        // binds the row.
        super.bindView(v, position, data);
    }
}
