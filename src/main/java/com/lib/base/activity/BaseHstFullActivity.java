/*
 * Abstract base activity that ties each screen into analytics, the shared activity stack and the
 * event bus. onCreate turns on the analytics SDK's debug and log output, initialises the SDK
 * unless a subclass returns false from isInitZhugesdk, pushes the activity onto ActivityManager
 * and registers it with BusProvider. onDestroy pops and unregisters it before calling super, and
 * every pause tracks a usage-duration event.
 */
package com.lib.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.lib.base.CustomMaterialDialog;
import com.lib.utils.event.BusProvider;
import com.rennolix.library.activity.BaseActivity;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.ActivityManager;
import com.zhuge.analysis.stat.ZhugeSDK;

public abstract class BaseHstFullActivity<P extends IPresenter> extends BaseActivity<P> {
    private AlertDialog mAlertDialog;
    private CustomMaterialDialog mMaterialDialog;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not just when leaving the app, so one event is tracked per pause of
        // each screen.
        useAppStartDuration(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZhugeSDK.getInstance().openDebug();
        ZhugeSDK.getInstance().openLog();
        if (isInitZhugesdk()) {
            ZhugeSDK.getInstance().init(getApplicationContext());
        }
        ActivityManager.getInstance().push(this);
        BusProvider.getInstance().register(this);
    }

    /**
     * Subclasses return false to skip SDK initialisation; the debug and log switches in onCreate
     * are still turned on either way.
     */
    protected boolean isInitZhugesdk() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Mirrors the push and register in onCreate, so the stack and the bus drop this activity
        // before the superclass tears it down.
        ActivityManager.getInstance().pop(this);
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    public void useAppStartDuration(Context context) {
        //APP使用时长
        ZhugeSDK.getInstance().track(context, "APP使用时长");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
