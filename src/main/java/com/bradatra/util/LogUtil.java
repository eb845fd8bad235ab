/*
 * Info and error logging under one fixed tag, both controlled by the same build flag.
 */
package com.bradatra.util;

import com.bradatra.BuildConfig;

/**
 * 日志输出，只在BuildConfig.LOG_DEBUG打开时打印
 */
public class LogUtil {

    private static final String TAG = "hst";

    private LogUtil() {
    }

    public static void i(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            // String.valueOf logs a null message as the text null instead of passing null to the
            // platform log.
            android.util.Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            android.util.Log.e(TAG, String.valueOf(msg));
        }
    }
}
