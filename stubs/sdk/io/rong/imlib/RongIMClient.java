/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();

    /** Set by a connect with a token the IM servers know. */
    String mCurrentUserId;

    public static RongIMClient getInstance() {
        return sInstance;
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    /** Connects as the user the token was issued for; an unknown token is refused. */
    public void connect(String token, ConnectCallback callback) {
        String userId = ImCloud.userOf(token);
        if (userId == null) {
            callback.onTokenIncorrect();
            return;
        }
        mCurrentUserId = userId;
        callback.onSuccess(userId);
    }

    /** Forgets the connected user. */
    public void logout() {
        mCurrentUserId = null;
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        UNKNOWN, PARAMETER_ERROR
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
