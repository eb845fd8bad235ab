/*
 * Posts a NetChangeEvent on the shared bus for each network broadcast that arrives after
 * registration.
 */
package com.bradatra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradatra.event.NetChangeEvent;
import com.lib.utils.event.BusProvider;

/**
 * 系统网络变化广播（CONNECTIVITY_ACTION）转成 BusProvider 上的 NetChangeEvent。
 * 注册时收到的粘性广播不是变化，不转发。
 */
public class NetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast()) {
            return;
        }
        // No state from the intent is passed on, so subscribers have to read the network state
        // themselves.
        BusProvider.getInstance().post(new NetChangeEvent());
    }
}
