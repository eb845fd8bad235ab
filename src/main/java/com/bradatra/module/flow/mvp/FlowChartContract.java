/*
 * Pairs the flow chart view callbacks with a presenter that loads usage statistics, the user's
 * flow info and the package usage list.
 */
package com.bradatra.module.flow.mvp;

import com.bradatra.entites.FlowStatistics;
import com.bradatra.entites.UserComboInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;
import com.rennolix.library.http.entities.GlobalData;

import java.util.List;

public interface FlowChartContract {

    interface View extends IView<Presenter> {
        /**
         * isRefresh is passed back exactly as queryFlowInfosList received it, so the view knows
         * whether to replace its list.
         */
        void onQueryFlowInoList(List<FlowStatistics> appInfos, boolean isRefresh);

        void onUserFlowInfo(GlobalData userFlow);

        void onUserComboSuccessed(List<UserComboInfo.Info> comboIn);
    }

    interface Presenter extends IPresenter {
        void queryFlowInfosList(boolean isRefresh);

        void getFlowInfo();

        void getFlowComboUse();

    }
}
