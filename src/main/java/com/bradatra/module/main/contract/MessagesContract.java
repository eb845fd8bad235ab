/*
 * Pairs refresh and loadMore on the presenter with view callbacks that get each page of
 * MessageInfo plus a canLoadMore flag, and an onEmpty flag for the empty state.
 */
package com.bradatra.module.main.contract;

import com.bradatra.entites.MessageInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface MessagesContract {
    interface View extends IView<Presenter> {
        void onRefreshSuccessed(List<MessageInfo> list,boolean canLoadMore);
        void onMoreSuccessed(List<MessageInfo> list,boolean canLoadMore);
        void onEmpty(boolean empty);
    }

    interface Presenter extends IPresenter {
        void refresh();
        void loadMore();
    }
}
