/*
 * Password reset contract. The view supplies the mobile, new password, person id and real name,
 * the presenter resets the password, and the view is told on success.
 */
package com.bradatra.module.login.contract;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;
import com.rennolix.library.proxy.Proxy;

public interface UpdatePwdOnSeaContract {
    interface View extends IView<Presenter> {
        void onResetSuccessed();

        String getMobile();

        String getNewPwd();

        String getPersonId();

        Proxy getPresenterProxy();

        String getRealName();
    }

    interface Presenter extends IPresenter {
        /** 重置用户密码 */
        void resetUserPwd();
    }
}
