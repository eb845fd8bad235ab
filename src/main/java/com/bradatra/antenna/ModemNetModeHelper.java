/*
 * Works out how the device reaches the internet and reports it as a ModemConnection.NetMode.
 * connect runs the checks on a new thread. No active network gives NO_NET and a non-WiFi network
 * gives LAND. WiFi with a gateway address starting with "10." is handed to ModemConnection with
 * this object as listener, and any other WiFi gives LAND. Every mode, including one reported back
 * through onConnection, goes through a main-looper Handler that stores it in
 * App.getInstance().mNetMode and then notifies the current listener.
 */
package com.bradatra.antenna;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bradatra.app.App;

/**
 * 获取天线联网模式工具类
 */

public class ModemNetModeHelper implements ModemConnection.OnConnectionListener {


    /**
     * Only the listener from the latest connect call is kept; since the helper is a singleton, an
     * earlier caller stops being notified.
     */
    private ModemConnection.OnConnectionListener mOnConnectionListener;
    private static ModemNetModeHelper mInstance;

    private ModemNetModeHelper() {
    }

    /**
     * Lazily creates the single instance; the second check inside the lock keeps two threads from
     * both creating one.
     */
    public static ModemNetModeHelper getInstance() {
        if (mInstance == null) {
            synchronized (ModemNetModeHelper.class) {
                if (mInstance == null)
                    mInstance = new ModemNetModeHelper();
            }
        }

        return mInstance;
    }

    /**
     * Bound to the main Looper, so the stored mode and the listener call happen on the main thread
     * whichever thread sent the message; msg.what carries the mode's integer value.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ModemConnection.NetMode mode = ModemConnection.NetMode.parse(msg.what);
            App.getInstance().mNetMode= mode;
            if (mOnConnectionListener != null)
                mOnConnectionListener.onConnection(mode);
        }
    };


    public void connect(Context context, ModemConnection.OnConnectionListener onConnectionListener) {

        this.mOnConnectionListener = onConnectionListener;

        // The worker thread captures the application context instead of the caller's context.
        final Context appContext = context.getApplicationContext();

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isConnected(appContext)) {
                    mHandler.sendEmptyMessage(ModemConnection.NetMode.NO_NET.getValue());
                } else if (!isWifi(appContext)) {
                    mHandler.sendEmptyMessage(ModemConnection.NetMode.LAND.getValue());
                } else if (ModemConnection.getInstance().getewayIpL(appContext.getApplicationContext()).startsWith("10.")) {
                    ModemConnection.getInstance().connect(appContext,ModemNetModeHelper.this);

                } else {
                    mHandler.sendEmptyMessage(ModemConnection.NetMode.LAND.getValue());

                }

            }
        }).start();

    }

    public boolean isWifi(Context context) {
        return isWifiConnected(context.getApplicationContext());
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the service or the active network is missing, and true only when the
        // active network's type is WiFi.
        return conn != null && conn.getActiveNetworkInfo() != null && conn.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }


    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // May return null when no network is active, which isConnected checks.
        return connectivity.getActiveNetworkInfo();
    }

    @Override
    public void onConnection(ModemConnection.NetMode netMode) {
        // Re-posts the mode from ModemConnection through mHandler so it is stored and delivered
        // like the locally decided modes.
        mHandler.sendEmptyMessage(netMode.getValue());
    }
}
