/*
 * Pairs a group rename Presenter that takes no arguments with a View that supplies the new name
 * and the current GroupInfo, then receives the updated name.
 */
package com.bradatra.module.im.contract;

import com.bradatra.entites.GroupInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface UpdateGroupNameContract {
    interface Presenter extends IPresenter {
        void updateGroupName();

    }

    interface View extends IView<Presenter> {
        String getNewGroupName();

        GroupInfo getGroupInfo();

        void onUpdateSuccessed(String name);
    }
}
