/*
 * Presenter/view contract for card recharge. The view exposes the card number, mobile number and
 * password through getters and gets onSuccessed after a recharge; the presenter offers recharge
 * and a pay-flow lookup keyed by a contract number.
 */
package com.bradatra.module.recharge.contract;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface CardRechargeContract {
    interface Presenter extends IPresenter {
        void getPayFlow(String contractNum);

        void recharge();
    }

    interface View extends IView<Presenter> {
        String getCardNum();

        String getMoible();

        String getPassword();

        void onSuccessed();
    }
}
