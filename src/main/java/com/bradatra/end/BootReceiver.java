/*
 * On broadcast, starts LinphoneService only when the autostart preference is true; otherwise it
 * only logs.
 */
package com.bradatra.end;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bradatra.R;
import com.bradatra.service.LinphoneService;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // 搞一个SharedPreferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 设置了开机自启动时为 true
        if (prefs.getBoolean(context.getString(R.string.pref_autostart_key), false)) {
            Log.e("BootReceiver", "系统重启正常");
            // ACTION_MAIN has no effect on routing; setClass makes the intent explicit for the
            // service.
            Intent intent1 = new Intent(Intent.ACTION_MAIN);
            intent1.setClass(context, LinphoneService.class);
            context.startService(intent1);
        } else {
            Log.e("BootReceiver", "系统重启崩溃");
        }
    }
}
