/*
 * Pairs the bill-detail view callbacks with a presenter that refreshes the first page and appends
 * later pages.
 */
package com.bradatra.module.flow.mvp;

import com.bradatra.entites.FlowBillDetailsInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface FlowBillDetailsContract {

    interface View extends IView<Presenter> {

        /**
         * isRefresh tells the view whether the list replaces or extends what it shows, and
         * isHasNextPage tells it whether more pages follow.
         */
        void onBillList(List<FlowBillDetailsInfo> flowBillList, boolean isRefresh, boolean isHasNextPage);

        void onFlowCostSuccessed(String flowCost, String provinceFlow);

        void onEmpty();

        void onShowMoreView(boolean isAllEnd);

        void onReRefresh();
    }

    interface Presenter extends IPresenter {
        /**
         * 刷新
         */
        void refresh();

        /**
         * 加载更多
         */
        void loadMore();

    }
}
