package com.bradatra.im.emoji;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

/**
 * Registered for private conversations, so it supplies the list summary of each such conversation.
 */
@ConversationProviderTag(
		conversationType = "private",
		portraitPosition = 1
)
public class LikeEmojiConversationProvider extends PrivateConversationProvider {
	public LikeEmojiConversationProvider() {
	}

	/**
	 * The summary is always the fixed label "[动画]".
	 */
	@Override
	public Spannable getSummary(UIConversation data) {
		data.getMessageContent();
		SpannableString str = new SpannableString("[动画]");
		return str;
	}
}
