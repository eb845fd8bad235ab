/*
 * Pairs a view that reports its selected FlowDateType with a presenter whose one operation is
 * queryAppInfo.
 */
package com.bradatra.module.flow.mvp;

import com.bradatra.module.flow.FlowDateType;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface FlowContract {

    interface View extends IView<Presenter> {

        FlowDateType getFlowDateType();
    }

    interface Presenter extends IPresenter {

        void queryAppInfo();
    }
}
