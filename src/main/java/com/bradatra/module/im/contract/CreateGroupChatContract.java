/*
 * Pairs a Presenter that loads the user's friends and creates a group from a chosen FriendInfo
 * list with a View that receives the friend list.
 */
package com.bradatra.module.im.contract;

import com.bradatra.im.db.FriendInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface CreateGroupChatContract {

    interface Presenter extends IPresenter {

        void loadMyFriends();

        void createGroup(List<FriendInfo> list);
    }

    interface View extends IView<Presenter> {
        void onMyFriendList(List<FriendInfo> list);
    }

}
