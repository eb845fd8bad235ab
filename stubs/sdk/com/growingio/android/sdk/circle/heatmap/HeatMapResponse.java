// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.circle.heatmap;

import com.growingio.android.sdk.models.HeatMapData;

public class HeatMapResponse {

    private final boolean success;
    private final HeatMapData[] data;
    private final String errorMessage;

    public HeatMapResponse(boolean success, HeatMapData[] data, String errorMessage) {
        this.success = success;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public HeatMapData[] getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
