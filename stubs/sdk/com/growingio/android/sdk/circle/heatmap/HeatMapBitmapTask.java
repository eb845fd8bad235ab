// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.circle.heatmap;

/** Draws the colour ramp and the dot that the view tints its dots from. */
class HeatMapBitmapTask implements Runnable {

    private final HeatMapView view;

    HeatMapBitmapTask(HeatMapView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.createGradient();
        view.createDotBitmap();
    }
}
