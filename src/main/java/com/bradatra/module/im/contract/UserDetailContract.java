/*
 * Pairs a Presenter for one user's detail page with a View that receives the friend's home data
 * and the outcomes. unfriend takes a String uuid, while the other calls take int ids.
 */
package com.bradatra.module.im.contract;

import com.bradatra.entites.FriendHome;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface UserDetailContract {

    interface Presenter extends IPresenter {

        void getFriendById(int friendId);

        void unfriend(String uuid);

        void addFriend(int userId);

        void agreeAddFriends(int userId, String friendRemark, String phone);
    }

    interface View extends IView<Presenter> {
        void onFriendSuccessed(FriendHome friendHome);

        void onUnfriendSuccessed();

        void onAgreeSuccessed(int userId);
    }

}
