/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.push;

import android.content.Context;

/** No push service here: the registration is only kept. */
public class RongPushClient {
    private static String sMiAppId;
    private static String sMiAppKey;

    public static void registerMiPush(Context context, String appId, String appKey) {
        sMiAppId = appId;
        sMiAppKey = appKey;
    }
}
