// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.utils;

import android.app.Activity;
import android.view.View;

import com.growingio.android.sdk.collection.AppState;

public final class WindowHelper {

    private WindowHelper() {
    }

    /** The root views of the app's windows: the foreground activity's, if there is one. */
    public static View[] getWindowViews() {
        Activity activity = AppState.getInstance().getForegroundActivity();
        if (activity == null) {
            return new View[0];
        }
        return new View[]{activity.getWindow().getDecorView()};
    }
}
