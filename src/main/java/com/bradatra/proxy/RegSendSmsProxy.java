/*
 * Handles request errors on the SMS captcha page according to the name of the api that failed. The
 * base error display runs first.
 */
package com.bradatra.proxy;

import android.content.Context;

import com.bradatra.module.login.contract.RegCaptchaContract;
import com.bradatra.view.InputCaptchaView;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.PresenterProxy;

import rx.functions.Action0;

/**
 * 短信验证码页面：发送失败时允许重新发送并恢复发送按钮，验证失败时清空已输入的验证码
 */
public class RegSendSmsProxy extends PresenterProxy<RegCaptchaContract.Presenter> {

    /**
     * Prefix of the send-SMS api name. An error whose interface name starts with it counts as a
     * send failure.
     */
    private static final String API_SEND_SMS = "foundation/doSendSmsV1";

    private final InputCaptchaView mCaptchaView;
    private final Action0 mResetSendAction;

    public RegSendSmsProxy(Context context, InputCaptchaView captchaView, Action0 resetSendAction) {
        super(context);
        mCaptchaView = captchaView;
        mResetSendAction = resetSendAction;
    }

    @Override
    public void onShowError(ApiError error) {
        super.onShowError(error);
        String apiName = error.getInterfaceName();
        // A null interface name goes to the else branch and clears the code entered so far.
        if (apiName != null && apiName.startsWith(API_SEND_SMS)) {
            // When mPresenter is not set, only the reset action runs.
            if (mPresenter != null) {
                mPresenter.canSendSmsAngin();
            }
            mResetSendAction.call();
        } else {
            mCaptchaView.setText("");
        }
    }
}
