/*
 * Pairs a friend search Presenter with a View. searchFriendByPhone takes no parameter, and the
 * View's getPhone is this contract's only source of a phone number.
 */
package com.bradatra.module.im.contract;

import com.bradatra.im.db.FriendInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface SearchFriendContract {

    interface Presenter extends IPresenter {

        void searchFriendByPhone();

        boolean isAddFriendAlready(String userId);

        void applyFriends(String userId, String note);
    }

    interface View extends IView<Presenter> {

        String getPhone();

        void onSuccessed(FriendInfo info);

        void onSearchEmpty(String phone);

        void onMySelf();
    }
}
