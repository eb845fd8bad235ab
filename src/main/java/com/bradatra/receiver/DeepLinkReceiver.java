/*
 * Logs each deep link dispatch result: the uri on success, and the uri with its error message on
 * failure.
 */
package com.bradatra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.airbnb.deeplinkdispatch.DeepLinkHandler;

/**
 * 接收 DeepLinkDelegate 分发结果的本地广播，记录日志。
 */
public class DeepLinkReceiver extends BroadcastReceiver {

    private static final String TAG = "DeepLinkReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String deepLinkUri = intent.getStringExtra(DeepLinkHandler.EXTRA_URI);
        // A broadcast without the success extra counts as a failure.
        if (intent.getBooleanExtra(DeepLinkHandler.EXTRA_SUCCESSFUL, false)) {
            Log.i(TAG, "Success deep linking: " + deepLinkUri);
        } else {
            // A missing error message is logged as the text null.
            String errorMessage = intent.getStringExtra(DeepLinkHandler.EXTRA_ERROR_MESSAGE);
            Log.e(TAG, "Error deep linking: " + deepLinkUri + " with error message: " + errorMessage);
        }
    }
}
