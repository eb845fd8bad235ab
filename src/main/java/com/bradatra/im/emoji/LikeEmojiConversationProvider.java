/*
 * Registers a private-conversation list provider with portrait position 1 that changes only the
 * summary line. When the conversation's latest content is a LikeEmojiMessage, the summary is a
 * fixed label; every other content falls back to the parent provider.
 */
package com.bradatra.im.emoji;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

@ConversationProviderTag(
		conversationType = "private",
		portraitPosition = 1
)
public class LikeEmojiConversationProvider extends PrivateConversationProvider {
	public LikeEmojiConversationProvider() {
	}

	/**
	 * A like-emoji message shows the fixed label "[动画]"; other messages keep their usual summary.
	 */
	@Override
	public Spannable getSummary(UIConversation data) {
		// A null message content also fails instanceof, so it goes to the parent summary.
		if (!(data.getMessageContent() instanceof LikeEmojiMessage)) {
			return super.getSummary(data);
		}
		SpannableString str = new SpannableString("[动画]");
		return str;
	}
}
