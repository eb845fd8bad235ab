// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.circle.heatmap;

class HeatMapScanTask implements Runnable {

    private final HeatMapNodeTraveler traveler;

    HeatMapScanTask(HeatMapNodeTraveler traveler) {
        this.traveler = traveler;
    }

    @Override
    public void run() {
        traveler.scan();
    }
}
