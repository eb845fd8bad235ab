/*
 * Contract for the SMS captcha step. The view provides the mobile and password, and the presenter
 * sends the SMS, checks whether another may be sent and submits.
 */
package com.bradatra.module.login.contract;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface RegCaptchaContract {
    interface View extends IView<Presenter> {
        void onSendSuccessed();

        String getMobile();

        String getPassword();
    }

    interface Presenter extends IPresenter {
        void sendSms();

        void submit(boolean updatePwdMode, String personId);

        /** 判断短信是否可以发送 */
        void canSendSmsAngin();
    }
}
