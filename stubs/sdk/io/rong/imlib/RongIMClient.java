/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();

    /** Set by a connect; no connect call exists here, so it stays null until one is added. */
    String mCurrentUserId;

    public static RongIMClient getInstance() {
        return sInstance;
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    /** Forgets the connected user. */
    public void logout() {
        mCurrentUserId = null;
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        UNKNOWN, PARAMETER_ERROR
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
