/*
 * Pairs a Presenter of group-detail operations, each keyed by group id, with a View that receives
 * group info, members, a dismissed group id and an uploaded avatar file.
 */
package com.bradatra.module.im.contract;

import com.bradatra.entites.GroupInfo;
import com.bradatra.im.entites.GroupMember;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.io.File;
import java.util.List;

public interface GroupDetaileContract {
    interface Presenter extends IPresenter {
        void queryGroupInfo(String groupId);
        void queryGroupMembers(String groupId);
        void dismissGroup(String groupId);
        void clearGroupMsg(String groupId);
        void quitGroup(String groupId);
        /**
         * The View's onUploadSuccessed gets back a File, not the group id given here.
         */
        void uploadAvatar(String groupId, File file);
    }

    interface View extends IView<Presenter> {
        void onGroupInfo(GroupInfo info);
        void onGroupMembers(List<GroupMember> list);
        void dismissSuccessed(String groupId);
        void onUploadSuccessed(File file);
    }
}
