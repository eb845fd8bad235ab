/*
 * Contract between the login screen and its presenter. The view exposes the phone and password
 * fields and the login button, and it receives start, success and failure callbacks. The presenter
 * reads the inputs, logs in, follows text change events and reports when login started.
 */
package com.bradatra.module.login.contract;

import android.widget.EditText;

import com.bradatra.entites.UserInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;
import com.rennolix.library.proxy.Proxy;

/**
 * 用户登录动作的契约,将 View 与 Presenter 契约
 */

public interface LoginContract {

    interface View extends IView<Presenter> {

        void onLoginStart();

        void onLoginCompleted(UserInfo userInfo);

        void onLoginFailed();

        void loginModemFailed(String onlineDateLength);

        EditText getEditOfPhone();

        EditText getEditOfPwd();

        android.view.View getLoginBtn();

        Proxy getPresenterProxy();
    }

    interface Presenter extends IPresenter {
        String getMobile();

        String getPassword();

        void login();

        void checkHSTNetwork();

        void textChangeEvents();

        long getDoLoginStartTime();

        void loginServerSuccessed(boolean auto, UserInfo userInfo);


        void unLoginTimeSubscribe();
    }


}
