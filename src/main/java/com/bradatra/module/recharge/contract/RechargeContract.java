/*
 * Presenter/view contract for the recharge screen. The presenter loads the flow package list,
 * looks up the last pay flow by type and submits AliPay orders. The view receives the package list
 * or a VOIP-list signal, reports its VOIP type, and gets either the monthly discount data or a
 * failure callback.
 */
package com.bradatra.module.recharge.contract;

import com.bradatra.entites.FlowComboBean;
import com.bradatra.module.recharge.entities.FlowPackageEntity;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface RechargeContract {
    interface Presenter extends IPresenter {
        /**
         * The flag tells the presenter whether local data is requested.
         */
        void getFlowPackageList(boolean getLoaclData);


        void getLastPayFlow(int type);

        /**
         * isMonth picks the order kind; the two strings carry the fee level and the month count as
         * text.
         */
        void submitOrderByAli(boolean isMonth, String addFeeLevel, String addFeeMonth);
    }

    interface View extends IView<Presenter> {
        void onGetPackageList(List<FlowPackageEntity> details);

        void onGetVOIPPackageList();

        int getVoipType();

        /**
         * Paired with onFlowDiscountsFailed; one of the two reports the outcome of a discount
         * lookup.
         */
        void onFlowDiscounts(FlowComboBean.Monthly data);

        void onFlowDiscountsFailed();
    }
}
