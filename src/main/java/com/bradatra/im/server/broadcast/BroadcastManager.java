package com.bradatra.im.server.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app broadcasts keyed by action name. A receiver is added per action and removed by the same
 * name; any payload travels as the "content" string extra.
 */
public class BroadcastManager {

    private static final String EXTRA_CONTENT = "content";
    private static BroadcastManager sInstance;

    private final LocalBroadcastManager mLocalBroadcastManager;
    private final Map<String, BroadcastReceiver> mReceivers = new HashMap<>();

    private BroadcastManager(Context context) {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BroadcastManager(context);
        }
        return sInstance;
    }

    /**
     * A second receiver for the same action replaces the first.
     */
    public void addAction(String action, BroadcastReceiver receiver) {
        destroy(action);
        mReceivers.put(action, receiver);
        mLocalBroadcastManager.registerReceiver(receiver, new IntentFilter(action));
    }

    public void sendBroadcast(String action) {
        mLocalBroadcastManager.sendBroadcast(new Intent(action));
    }

    public void sendBroadcast(String action, String content) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_CONTENT, content);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * The object is sent as its JSON.
     */
    public void sendBroadcast(String action, Object content) {
        sendBroadcast(action, new Gson().toJson(content));
    }

    /**
     * Removes the receiver added for the action, if any.
     */
    public void destroy(String action) {
        BroadcastReceiver receiver = mReceivers.remove(action);
        if (receiver != null) {
            mLocalBroadcastManager.unregisterReceiver(receiver);
        }
    }
}
