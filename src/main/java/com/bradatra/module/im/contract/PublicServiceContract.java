/*
 * Pairs a Presenter that loads and refreshes a public service's content by service id with a View
 * that receives content pages or one of several end and empty signals.
 */
package com.bradatra.module.im.contract;

import com.bradatra.im.entites.PublicServiceContentV520;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface PublicServiceContract {
    interface Presenter extends IPresenter {

        void loadData(String serviceId);
        void refresh(String serviceId);
    }

    interface View extends IView<Presenter> {
        void onLoadSuccessed(List<PublicServiceContentV520> list, boolean isMore, boolean isRefresh);

        void onMoreCompleted();
        void onEmpty();
        void onLoadAnyMore();
        void onRefreshEmpty();
    }
}
