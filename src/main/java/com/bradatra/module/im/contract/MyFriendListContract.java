/*
 * Pairs a Presenter that loads friends and public service accounts with a View that receives each
 * list separately, plus an onEmpty signal that carries no data.
 */
package com.bradatra.module.im.contract;

import com.bradatra.entites.PublicServiceInfo;
import com.bradatra.im.db.FriendInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface MyFriendListContract {

    interface Presenter extends IPresenter {

        void loadMyFriends();

        void loadPublicService();
    }

    interface View extends IView<Presenter> {
        void onSuccessed(List<FriendInfo> list);

        void onPublicServiceSuccessed(List<PublicServiceInfo> list);

        void onEmpty();
    }

}
