// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.api;

import com.growingio.android.sdk.circle.heatmap.HeatMapResponse;

public interface HeatMapCallback {

    void onResult(HeatMapResponse result);
}
