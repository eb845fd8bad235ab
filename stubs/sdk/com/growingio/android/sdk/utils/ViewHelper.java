// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.utils;

import android.view.View;

public final class ViewHelper {

    private ViewHelper() {
    }

    /** Whether the view and all its ancestors are visible in a visible window. */
    public static boolean isViewShown(View view) {
        return view != null && view.getWindowVisibility() == View.VISIBLE && view.isShown();
    }
}
