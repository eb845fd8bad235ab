/*
 * Pairs the traffic screen's view with a presenter that changes the traffic pattern, handles an
 * app update, fetches yesterday's flow usage and answers two flag queries. The view hears back
 * through onChangeSuccess, through onUpdateAppSuccess with a force-update flag, and through
 * ongGetYesterdayFlow with the YesterdayFlow value.
 */
package com.bradatra.module.flow.mvp;

import com.bradatra.entites.YesterdayFlow;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface TrafficContract {

    interface View extends IView<Presenter> {
        /**
         * 修改成功
         */
        void onChangeSuccess();

        /**
         * 修改app成功
         */
        void onUpdateAppSuccess(boolean isForceUpdate);

        /**
         * 获取昨天使用流量
         */
        void ongGetYesterdayFlow(YesterdayFlow flow);

    }

    interface Presenter extends IPresenter {

        /**
         * 修改流量模式
         */
        void changeTrafficPattern(int refreshType, String json);

        /**
         * 修改app
         */
        void changeUpdateApp();

        /**
         * 获取昨天使用流量
         */
        void getYesterdayFlow();

        boolean isShowLoading();

        boolean allowExternalUpdates();

    }
}
