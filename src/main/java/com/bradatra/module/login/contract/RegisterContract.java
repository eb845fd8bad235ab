/*
 * Contract for registration: the presenter registers with the view's mobile and password, and the
 * view learns of success through onRegisterSuccessed.
 */
package com.bradatra.module.login.contract;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

/**
 * 用户注册动作的契约,将 View 与 Presenter 契约
 */

public interface RegisterContract {
    interface View extends IView<Presenter> {
        void onRegisterSuccessed();

        String getMobile();

        String getPassword();
    }

    interface Presenter extends IPresenter {
        void register();
    }
}
