/* Stand-in for the RongCloud IM servers (not served here): the tokens the app server got for its users, and
 * the messages it sends them through the servers' message API. */
package io.rong.imlib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app server registers each token it hands out; a connect with that token is that user. */
public final class ImCloud {
    private static final Map<String, String> sUsersByToken = new HashMap<String, String>();
    private static final Map<String, List<Sent>> sPending = new HashMap<String, List<Sent>>();
    private static Runnable sOnSent;

    /** A message the app server sent to one user, kept until that user's app takes it. */
    public static final class Sent {
        /** A Conversation.ConversationType name, e.g. "GROUP". */
        public final String conversationType;
        public final String targetId;
        public final String senderId;
        /** The MessageTag value of the content's type. */
        public final String objectName;
        /** The content as its type encodes it (JSON). */
        public final String content;

        Sent(String conversationType, String targetId, String senderId, String objectName, String content) {
            this.conversationType = conversationType;
            this.targetId = targetId;
            this.senderId = senderId;
            this.objectName = objectName;
            this.content = content;
        }
    }

    private ImCloud() {
    }

    public static synchronized void registerToken(String token, String userId) {
        sUsersByToken.put(token, userId);
    }

    /** The user the token was issued for, or null. */
    static synchronized String userOf(String token) {
        return token == null ? null : sUsersByToken.get(token);
    }

    /** The message API the app server calls: holds the message for the user and tells the client. */
    public static void send(String toUserId, String conversationType, String targetId, String senderId,
                            String objectName, String content) {
        Runnable onSent;
        synchronized (ImCloud.class) {
            List<Sent> pending = sPending.get(toUserId);
            if (pending == null) {
                pending = new ArrayList<Sent>();
                sPending.put(toUserId, pending);
            }
            pending.add(new Sent(conversationType, targetId, senderId, objectName, content));
            onSent = sOnSent;
        }
        if (onSent != null) {
            onSent.run();
        }
    }

    /** Hands over (and forgets) what the user has been sent, oldest first. */
    public static synchronized List<Sent> take(String userId) {
        List<Sent> pending = sPending.remove(userId);
        return pending == null ? new ArrayList<Sent>() : pending;
    }

    /** The client's hook, run (on the sender's thread) after each send. */
    public static synchronized void setOnSent(Runnable onSent) {
        sOnSent = onSent;
    }
}
