/*
 * Handles presenter results for the settings screen; when the logout flag is set, failed API calls
 * still end in LogoutSuccessed. The exception is the five listed error codes.
 */
package com.bradatra.module.setting;

import android.content.Context;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.PresenterProxy;

/**
 * 退出、更新响应
 */

public class SettingProxy<P extends IPresenter> extends PresenterProxy<P> {

    private boolean isLogout;

    public SettingProxy(Context context) {
        super(context);
    }

    @Override
    public void onShowError(ApiError apiError) {
        super.onShowError(apiError);

        // With the flag false, as during an update check, the error is only shown by the
        // superclass.
        if (!isLogout) return;

        int code = apiError.getCode();
        if (code == 10001
                || code == 10002
                || code == 10003
                || code == 10004
                || code == 10006)
            return;

        ((SettingActivity)mContext).LogoutSuccessed();
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }
}
