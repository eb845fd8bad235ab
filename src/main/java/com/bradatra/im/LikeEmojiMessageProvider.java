/*
 * Registers through ProviderTag as the chat-bubble renderer for LikeEmojiMessage. newView creates
 * a bare TextView, bindView fills it with the message's emoji text, and getContentSummary supplies
 * the list preview.
 */
package com.bradatra.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.im.emoji.LikeEmojiMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Shows a LikeEmojiMessage as its emoji text; in lists it reads "[动画]", as in
 * LikeEmojiConversationProvider.
 */
@ProviderTag(messageContent = LikeEmojiMessage.class)
public class LikeEmojiMessageProvider extends IContainerItemProvider.MessageProvider<LikeEmojiMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    /**
     * The cast relies on newView above being what created this view.
     */
    @Override
    public void bindView(View v, int position, LikeEmojiMessage content) {
        ((TextView) v).setText(content.getBqmmContent());
    }

    @Override
    public Spannable getContentSummary(LikeEmojiMessage data) {
        // A fixed label, whatever the message holds, so every such message previews the same way.
        return new SpannableString("[动画]");
    }
}
