/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imlib.model;

/**
 * Keeps only id, conversation type, target, sender, content and sent time; the SDK's Message also
 * holds the object name, direction, sent and received status and extra.
 */
public class Message {
    private int messageId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageContent content;
    private long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /** 0 until the message is stored. */
    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    /** Bit flags of an incoming message; bit 1 means read. */
    public static class ReceivedStatus {
        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public boolean isRead() {
            return (flag & 1) == 1;
        }
    }
}
