/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();

    /** Set by a connect. */
    String mCurrentUserId;

    public static RongIMClient getInstance() {
        return sInstance;
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    /**
     * No IM cloud: a token names its user as "&lt;userId&gt;@&lt;secret&gt;" (as the backend stand-in issues
     * them). Such a token connects that user at once; any other is refused as incorrect.
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        int at = token == null ? -1 : token.indexOf('@');
        if (at <= 0 || at == token.length() - 1) {
            if (callback != null) callback.onTokenIncorrect();
            return sInstance;
        }
        sInstance.mCurrentUserId = token.substring(0, at);
        if (callback != null) callback.onSuccess(sInstance.mCurrentUserId);
        return sInstance;
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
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
