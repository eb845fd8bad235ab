/* Stand-in for the RongCloud IM servers (not served here): the tokens the app server got for its users. */
package io.rong.imlib;

import java.util.HashMap;
import java.util.Map;

/** The app server registers each token it hands out; a connect with that token is that user. */
public final class ImCloud {
    private static final Map<String, String> sUsersByToken = new HashMap<String, String>();

    private ImCloud() {
    }

    public static synchronized void registerToken(String token, String userId) {
        sUsersByToken.put(token, userId);
    }

    /** The user the token was issued for, or null. */
    static synchronized String userOf(String token) {
        return token == null ? null : sUsersByToken.get(token);
    }
}
