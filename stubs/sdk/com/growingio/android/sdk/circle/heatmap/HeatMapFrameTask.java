// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.circle.heatmap;

import com.growingio.android.sdk.utils.ThreadUtils;

/** Lays the dots over the scanned views, frame after frame. */
class HeatMapFrameTask implements Runnable {

    private static final long FRAME_MILLIS = 15;

    private final HeatMapView view;

    HeatMapFrameTask(HeatMapView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refreshNodes();
        ThreadUtils.postOnUiThreadDelayed(this, FRAME_MILLIS);
    }
}
