/*
 * Singleton that drives the heat-map overlay. show2 attaches a full-screen, non-touchable,
 * translucent window holding a HeatMapView and creates the HeatMapNodeTraveler that feeds it.
 * Enabling calls load, which clears old state and requests data for the current page; the callback
 * then hands that data to both the traveler and the view. resume, refresh and load use the view
 * and traveler without null checks, so show2 must run first, while pause tolerates their absence.
 */
package com.growingio.android.sdk.circle.heatmap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.growingio.android.sdk.api.HeatMapApi;
import com.growingio.android.sdk.collection.AppState;
import com.growingio.android.sdk.models.ViewTraveler;
import com.growingio.android.sdk.utils.ThreadUtils;

public class HeatMapManager {
    /**
     * Guards lazy creation in getInstance so that concurrent first calls build only one instance.
     */
    private static final Object LOCK = new Object();
    @SuppressLint("StaticFieldLeak")
    private static HeatMapManager instance;
    boolean enabled = false;
    ViewTraveler listener;
    private HeatMapView heatMapView;
    private HeatMapNodeTraveler nodeTraveler;
    private final int windowType = 2005;
    private boolean attached = false;

    private HeatMapManager() {
        this.listener = new HeatMapTraveler(this);
    }

    public static HeatMapManager getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new HeatMapManager();
            }
        }
        return instance;

    }

    private void startTask() {
        ThreadUtils.runOnUiThread(new HeatMapStateTask(this));
    }

    @SuppressLint("RtlHardcoded")
    public void show2() {
        // Prevents adding a second overlay window and replacing the view and traveler that are
        // already wired together.
        if (attached) {
            return;
        }
        heatMapView = new HeatMapView(AppState.getInstance().getContext());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | // don't take focus
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | // pass touch events through
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | // lay out within the whole screen
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.setTitle("HeatMapView");

        WindowManager windowManager = (WindowManager) AppState.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(heatMapView, lp);
        heatMapView.setVisibility(View.GONE);
        nodeTraveler = new HeatMapNodeTraveler(heatMapView);
        attached = true;
    }

    public void showToast(String msg) {
        Toast.makeText(AppState.getInstance().getForegroundActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Enabling fetches fresh data. Disabling skips the fetch and only posts the state task on
        // the UI thread.
        if (enabled) {
            load();
        } else {
            startTask();
        }
    }


    public void onDataReceived(com.growingio.android.sdk.models.HeatMapData[] selectors, String url) {
        // Drops a reply whose requested page name no longer equals the current page, for example
        // when the page changed before the reply arrived.
        if (AppState.getInstance().getPageName().equals(url)) {
            // The traveler matches these selectors against views, and the view uses them to find
            // the maximum count for colouring.
            nodeTraveler.setSelectors(selectors);
            heatMapView.setData(selectors);
        }
    }

    public Activity getActivity() {
        return AppState.getInstance().getForegroundActivity();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void resume() {
        heatMapView.show3();
        nodeTraveler.start();
    }

    public void pause() {
        if (heatMapView != null) {
            heatMapView.hide();
        }
        if (nodeTraveler != null) {
            nodeTraveler.stop();
        }
    }


    public void refresh() {
        // Scans restart only while enabled, and start ignores the call if a scan is already
        // pending.
        if (enabled) {
            nodeTraveler.start();
        }
    }

    public void load() {
        // Old data is cleared and the traveler is reset, which cancels its pending scan, so the
        // previous page's selectors and nodes are dropped before the new request.
        heatMapView.clearData();
        nodeTraveler.reset();
        // The page name is captured once and given to the callback, which lets onDataReceived
        // reject a late reply for another page.
        String url = AppState.getInstance().getPageName();

        //获取
        HeatMapApi.requestHeatMapData(url, new HeatMapDataCallback(this, url));

        startTask();
    }

}
