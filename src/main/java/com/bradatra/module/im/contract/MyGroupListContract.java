/*
 * Pairs a Presenter that queries the group list with a View that receives the list, an empty
 * signal, or the id of a dismissed group.
 */
package com.bradatra.module.im.contract;

import com.bradatra.entites.GroupInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface MyGroupListContract {
    interface Presenter extends IPresenter {
        void queryGroupList();
    }

    interface View extends IView<Presenter> {
        void onGroupInfoList(List<GroupInfo> list);

        void onEmpty();

        void dismissSuccessed(String groupId);
    }
}
