/*
 * Contract for password recovery. The view supplies the mobile, captcha and new password and is
 * told when the SMS is sent and when the reset succeeds. The presenter sends the SMS and resets
 * the password.
 */
package com.bradatra.module.login.contract;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;
import com.rennolix.library.proxy.Proxy;

/**
 * 找回密码的契约
 */
public interface FindPwdContract {
    interface View extends IView<Presenter> {
        void onSendSuccessed();

        void onResetSuccessed();

        String getMobile();

        String getCaptcha();

        String getNewPwd();

        boolean isUpdatePwd();

        Proxy getPresenterProxy();
    }

    interface Presenter extends IPresenter {

        /** 发送短信请求 */
        void sendSms();

        /** 重置用户密码 */
        void resetUserPwd();
    }


}
