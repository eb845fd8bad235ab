/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    /** Called when "@" is typed; true means the app handles member picking itself. */
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
