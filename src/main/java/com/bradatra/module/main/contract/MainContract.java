/*
 * Pairs the main screen's presenter, which starts subscriptions, log sending, zipProxy, auto
 * login, whitelist route checks, call-session push, weather and Rong token requests, with a view
 * that has onLoadAllCallback and a callback receiving the Rong token string.
 */
package com.bradatra.module.main.contract;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface MainContract {

    interface View extends IView<Presenter> {
        void onLoadAllCallback();

        void onRongTokenSuccessed(String token);
    }

    interface Presenter extends IPresenter {
        void setSubscribe(List<Integer> ids);

        void sendLog();

        void zipProxy();

        void startRouterSharkHandle();

        void autoLogin();
        void autoLoginModem();
        void checkWhiteURLWhiteRoute();
        void pushCallSession();

        void getMySubscibeWeather();

        void getRongToken();

        void getPublicServiceById(String id);
    }
}
