/*
 * Pairs a Presenter that loads every member of a group by id with a View that receives them as a
 * GroupMember list.
 */
package com.bradatra.module.im.contract;

import com.bradatra.im.entites.GroupMember;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface AllGroupMemberContract {
    interface Presenter extends IPresenter {
        void loadAllMemberList(String groupId);
    }

    interface View extends IView<Presenter> {
        void onSuccessed(List<GroupMember> list);
    }
}
