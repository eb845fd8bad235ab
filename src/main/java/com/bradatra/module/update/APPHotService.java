/*
 * Runs a configuration request for each start command that carries ACTION_HOT. When the response
 * holds a non-empty mobile-login value and the user is logged in, it opens
 * DialogExclusiveMoilbeShipActivity with that value. The service creates an UpdatePresenter in
 * onCreate and passes itself as the view, so the presenter reports each response back through
 * onUpdate here. onDestroy unsubscribes the presenter's pending requests. The static start and
 * stop helpers both target this class with the same action.
 */
package com.bradatra.module.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bradatra.entites.AppConfigInfo;
import com.bradatra.module.login.ui.DialogExclusiveMoilbeShipActivity;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.Proxy;

/**
 * 收到启动指令后请求后台配置信息，按需弹出登录提示。
 */

public class APPHotService extends Service implements UpdateContract.View{

    public static final String ACTION_HOT = "com.bradatra.module.update.HOT";
    public static final String HOT = "hot";

    private UpdatePresenter mPresenter = null;
    private boolean isRequesting;

    @Override
    public void onCreate() {
        super.onCreate();
        mPresenter = new UpdatePresenter(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one with no action, starts no request and falls through to the default
        // result.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return super.onStartCommand(intent, flags, startId);
        }
        if (intent.getAction().equals(ACTION_HOT)) {
            isRequesting = true;
            // Only the HOT way is sent from here. The presenter may still return without a request
            // if its API gate refuses or the way is empty.
            mPresenter.update(HOT);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onShowStart() {

    }

    @Override
    public void onShowError(ApiError error) {

    }

    @Override
    public void onShowCompleted() {

    }

    @Override
    public void onUpdate(AppConfigInfo config) {
        isRequesting = false;
        // Both conditions must hold: a null or empty flag, or a logged-out user, means no dialog
        // is opened.
        if (!TextUtils.isEmpty(config.getIsLoginByMobile()) && UserUtil.isLogined(this)) {
            DialogExclusiveMoilbeShipActivity.launch(this, config.getIsLoginByMobile());
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, APPHotService.class);
        intent.setAction(ACTION_HOT);
        context.startService(intent);
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, APPHotService.class);
        intent.setAction(ACTION_HOT);
        context.stopService(intent);
    }

    @Override
    public UpdateContract.Presenter initPresenter() {
        return null;
    }

    /**
     * Returning null leaves UpdatePresenter with no progress proxy, so all of its dialog-proxy
     * calls are skipped when this service drives it.
     */
    @Override
    public Proxy getPresenterProxy() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(UpdateContract.Presenter presenter) {

    }

    @Override
    public void LogoutSuccessed() {

    }
}
