// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    private static final Handler UI = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** Runs the task now when on the UI thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            UI.post(task);
        }
    }

    public static void postOnUiThreadDelayed(Runnable task, long delayMillis) {
        UI.postDelayed(task, delayMillis);
    }

    public static void cancelTaskOnUiThread(Runnable task) {
        UI.removeCallbacks(task);
    }
}
