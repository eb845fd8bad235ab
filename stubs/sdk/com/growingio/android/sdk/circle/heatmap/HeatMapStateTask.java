// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.circle.heatmap;

/** Shows the heat map while it is on, hides it while it is off. */
class HeatMapStateTask implements Runnable {

    private final HeatMapManager manager;

    HeatMapStateTask(HeatMapManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.isEnabled()) {
            manager.resume();
        } else {
            manager.pause();
        }
    }
}
