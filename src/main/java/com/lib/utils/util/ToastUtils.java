/*
 * Two static helpers that build a Toast from the given context and text and show it at once, one
 * short and one long.
 */
package com.lib.utils.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts.
 */
public class ToastUtils {

    public static void showShortToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
