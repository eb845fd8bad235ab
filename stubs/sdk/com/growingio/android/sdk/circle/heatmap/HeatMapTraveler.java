// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.circle.heatmap;

import com.growingio.android.sdk.models.ViewNode;
import com.growingio.android.sdk.models.ViewTraveler;

/** Told of the views of a changed page: the heat map scans again while it is on. */
class HeatMapTraveler extends ViewTraveler {

    private final HeatMapManager manager;

    HeatMapTraveler(HeatMapManager manager) {
        this.manager = manager;
    }

    @Override
    public void onVisit(ViewNode viewNode) {
        manager.refresh();
    }
}
