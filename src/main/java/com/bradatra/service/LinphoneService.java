/*
 * Ties LinphoneManager's lifetime to this service: the manager is created and started in onCreate
 * and destroyed in onDestroy.
 */
package com.bradatra.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.bradatra.end.LinphoneManager;

/**
 * Keeps the LinphoneManager (and the saved SIP account) alive; started on boot by BootReceiver.
 */
public class LinphoneService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        LinphoneManager.createAndStart(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and restarts the manager.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        LinphoneManager.destroy();
        super.onDestroy();
    }

    /**
     * Stopping the service runs onDestroy, which destroys the manager.
     */
    public static void stop(Context context) {
        context.stopService(new Intent(context, LinphoneService.class));
    }
}
