// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.circle;

import android.content.Context;
import android.widget.FrameLayout;

/** A view group shown in a window of its own over the app. */
public class FloatViewContainer extends FrameLayout {

    public FloatViewContainer(Context context) {
        super(context);
    }
}
