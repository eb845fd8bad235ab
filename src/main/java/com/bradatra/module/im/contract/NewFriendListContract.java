/*
 * Pairs a paged new-friend list Presenter, whose refresh and loadMore take no arguments, with a
 * View that receives each page and whether more follow.
 */
package com.bradatra.module.im.contract;

import com.bradatra.entites.NewFriendInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface NewFriendListContract {
    interface Presenter extends IPresenter {
        void refresh();

        void loadMore();
        /**
         * Takes one NewFriendInfo, and the View's onAgreeSuccessed gets a NewFriendInfo back.
         */
        void agreeAddFriends(NewFriendInfo info);
    }

    interface View extends IView<Presenter> {
        void onLoadMoreShellList(List<NewFriendInfo> list, boolean isMore);

        void onEmpty();

        void onRefreshFriendsList(List<NewFriendInfo> list, boolean isMore);

        void  onAgreeSuccessed(NewFriendInfo info);
    }
}
