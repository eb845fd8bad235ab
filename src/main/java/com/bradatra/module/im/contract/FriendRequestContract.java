/*
 * Pairs a Presenter that sends a friend request by id with a View that supplies the request
 * message and note text.
 */
package com.bradatra.module.im.contract;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface FriendRequestContract {
    interface Presenter extends IPresenter {
        void addFriend(int friendId);
    }

    interface View extends IView<Presenter> {

        String getRequestMsg();

        String getUserNote();
    }
}
