/*
 * Pairs a Presenter that loads friends for a group and adds or removes FriendInfo lists as group
 * members with a View that receives the list and a success signal for each change.
 */
package com.bradatra.module.im.contract;

import com.bradatra.im.db.FriendInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface SelectFriendsContract {

    interface Presenter extends IPresenter {

        void loadFriends(boolean isMyFriends, String groupId);

        void pullFriendToGroup(String groupId, List<FriendInfo> list);
        void kickedGroupMember(String groupId, List<FriendInfo> list);
    }

    interface View extends IView<Presenter> {
        void onFriendsList(List<FriendInfo> list);
        void onPullFriendsSuccessed();
        void onRemoveMembersSuccessed();
    }

}
