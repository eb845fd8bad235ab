package com.bradatra.entites;

import io.rong.imlib.model.Conversation;

/**
 * A conversation the server pins (or unpins) at the top of the chat list.
 */
public class TopMessageInfo {

    /** Target id of the conversation. */
    private String topId;
    /** Conversation type value. */
    private int type;
    private String name;
    private String portrait;
    /** Text inserted when the conversation does not exist yet. */
    private String content;
    private boolean top;

    public String getTopId() {
        return topId;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getContent() {
        return content;
    }

    public boolean isTop() {
        return top;
    }

    public Conversation.ConversationType getConversationType() {
        for (Conversation.ConversationType conversationType : Conversation.ConversationType.values()) {
            if (conversationType.getValue() == type) {
                return conversationType;
            }
        }
        return Conversation.ConversationType.PRIVATE;
    }
}
