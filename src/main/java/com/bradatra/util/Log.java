/*
 * Wraps android.util.Log.e under one fixed tag.
 */
package com.bradatra.util;

import com.bradatra.BuildConfig;

/**
 * 调试日志，只在BuildConfig.LOG_DEBUG打开时打印
 */
public class Log {

    private static final String TAG = "debug";

    private Log() {
    }

    public static void e(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            // String.valueOf logs a null message as the text null.
            android.util.Log.e(TAG, String.valueOf(msg));
        }
    }
}
