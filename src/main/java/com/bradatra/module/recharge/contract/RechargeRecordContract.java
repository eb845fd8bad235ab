/*
 * Presenter/view contract for a paged recharge record list. refresh and loadMore on the presenter
 * lead to separate view callbacks, one that replaces the list and one that appends to it. Each
 * page carries a hasNext flag, onEmpty signals that there are no records, and getType tells the
 * presenter which records to ask for.
 */
package com.bradatra.module.recharge.contract;

import com.bradatra.entites.RechargeRecordInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface RechargeRecordContract {
    interface Presenter extends IPresenter {
        void loadMore();

        void refresh();
    }


    interface View extends IView<Presenter> {
        /**
         * hasNext says whether a further loadMore call can bring more records.
         */
        void onLoadMoreRecord(List<RechargeRecordInfo> data, boolean hasNext);

        void onRefreshRecord(List<RechargeRecordInfo> data, boolean hasNext);

        int getType();

        void onEmpty();
    }

}
