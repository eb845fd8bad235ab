/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit.mention;

/** Keeps the listener told when "@" is typed in a chat input. */
public class RongMentionManager {
    private static final RongMentionManager sInstance = new RongMentionManager();
    private IMentionedInputListener mMentionedInputListener;

    public static RongMentionManager getInstance() {
        return sInstance;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        mMentionedInputListener = listener;
    }
}
