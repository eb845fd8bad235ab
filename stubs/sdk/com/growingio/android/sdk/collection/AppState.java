// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
// The app never starts the SDK, so there is no tracked state: no context, foreground activity or page.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.content.Context;

public class AppState {

    private static final AppState INSTANCE = new AppState();

    private Context context;
    private Activity foregroundActivity;

    private AppState() {
    }

    public static AppState getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public Activity getForegroundActivity() {
        return foregroundActivity;
    }

    /** The foreground activity's class name, or null when there is none. */
    public String getPageName() {
        return foregroundActivity == null ? null : foregroundActivity.getClass().getSimpleName();
    }
}
