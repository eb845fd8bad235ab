/*
 * Presenter proxy for the launch screen that reacts to request start and failure. When loading
 * fails on the first start, it stores built-in default settings so the app has a configuration.
 * Either way it then dismisses the network config dialog and moves on to the update step.
 */
package com.bradatra.module.launch;

import android.content.Context;

import com.bradatra.constants.DefaultAppConfig;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.PresenterProxy;

public class launchProxy extends PresenterProxy<LaunchContract.Presenter> {
    private boolean isShowDialog;
    private LaunchActivity mActivity;

    public launchProxy(Context context) {
        super(context);
        // The context must be a LaunchActivity, otherwise this cast throws.
        mActivity = (LaunchActivity) context;
    }

    @Override
    public void onShowStart() {
        // The progress dialog appears only while isShowDialog is true.
        if (isShowDialog) {
            createProgressDialog();
            mProgressDialog.show();
        }
    }

    @Override
    public void onShowError(ApiError e) {
        // Defaults are written only on first start; later failures keep whatever was saved before.
        if (UserUtil.isFisrtStart(mContext)) {
            UserUtil.saveVoipInfo(mContext, DefaultAppConfig.getVoipConfigInfo());
            UserUtil.saveNetWordInfo(mContext, DefaultAppConfig.getNetworkInfo());
            UserUtil.saveInfoConfig(mContext, DefaultAppConfig.getInfoConfig());
            UserUtil.saveSystemMsg(mContext, DefaultAppConfig.getSystemMsg());
            UserUtil.saveMIPushConfig(mContext, DefaultAppConfig.getMIPushConfig());
            UserUtil.saveDrcomConfig(mContext, DefaultAppConfig.getDrcomInfo());
            UserUtil.saveRegularConfig(DefaultAppConfig.getRegularConfig());
        }
        // Marked after the check, so the defaults are applied at most once.
        UserUtil.setFisrtStart(mContext);
        mActivity.dismissNetConfigDialog();
        ((LaunchActivity) mContext).onUpdate();
    }

    @Override
    public void destroy() {
        super.destroy();
        mActivity = null;
    }
}
