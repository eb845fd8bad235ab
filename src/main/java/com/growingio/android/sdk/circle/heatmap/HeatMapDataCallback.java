/*
 * Routes a heat-map data response to the manager. A null or failed result shows a failure toast,
 * adding the error message when a result exists, and a success passes the data on with the page
 * name it was requested for.
 */
package com.growingio.android.sdk.circle.heatmap;

import com.growingio.android.sdk.api.HeatMapCallback;

class HeatMapDataCallback implements HeatMapCallback {

    final HeatMapManager manager;
    final String url;

    HeatMapDataCallback(HeatMapManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void onResult(HeatMapResponse result) {
        if (result == null) {
            manager.showToast("请求热图数据失败");
        } else if (result.isSuccess()) {
            manager.onDataReceived(result.getData(), url);
        } else {
            manager.showToast("请求热图数据失败" + ":" + result.getErrorMessage());
        }
    }
}
