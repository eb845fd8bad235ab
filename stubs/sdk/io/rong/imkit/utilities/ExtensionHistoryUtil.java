/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers the last emoji page per user in SharedPreferences. */
public class ExtensionHistoryUtil {
    private static final String PREFS = "RongExtension";
    private static final String KEY_EMOJI_POSITION = "emoji_position_";

    public static void setEmojiPosition(Context context, String userId, int position) {
        prefs(context).edit().putInt(KEY_EMOJI_POSITION + userId, position).apply();
    }

    public static int getEmojiPosition(Context context, String userId) {
        return prefs(context).getInt(KEY_EMOJI_POSITION + userId, 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
