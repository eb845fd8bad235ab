/*
 * Adjusts PresenterProxy's loading and error handling for a traffic presenter tied to a switch
 * view.
 */
package com.bradatra.module.flow;

import android.content.Context;

import com.bradatra.app.App;
import com.bradatra.module.flow.mvp.TrafficContract;
import com.bradatra.util.UserUtil;
import com.bradatra.view.CustomSwitchView;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.PresenterProxy;

public class TrafficProxy extends PresenterProxy<TrafficContract.Presenter> {

    private CustomSwitchView mCustomSwitchView;

    public TrafficProxy(Context context, CustomSwitchView customSwitchView) {
        super(context);
        mCustomSwitchView = customSwitchView;
    }

    @Override
    public void onShowStart() {

        // The loading indicator appears only when the presenter asks for it.
        if (mPresenter.isShowLoading()) {
            super.onShowStart();
        }


    }
    @Override
    public void onShowError(ApiError e) {
        super.onShowError(e);
        // After a failed request, the switch goes back to the allow-external-updates flag stored
        // in the user info.
        boolean allowExternalUpdates = UserUtil.getUserInfo(App.getInstance()).isAllowExternalUpdates();
        mCustomSwitchView.setOpened(allowExternalUpdates);
    }



}
