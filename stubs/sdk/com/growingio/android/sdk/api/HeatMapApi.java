// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
// No GrowingIO service is connected: every request fails.
package com.growingio.android.sdk.api;

import com.growingio.android.sdk.circle.heatmap.HeatMapResponse;
import com.growingio.android.sdk.utils.ThreadUtils;

public final class HeatMapApi {

    private HeatMapApi() {
    }

    /** Answers on the UI thread, as a request's answer would come. */
    public static void requestHeatMapData(String url, final HeatMapCallback callback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new HeatMapResponse(false, null, "no heat map service"));
            }
        });
    }
}
