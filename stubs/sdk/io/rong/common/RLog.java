/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.common;

import android.util.Log;

public class RLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
