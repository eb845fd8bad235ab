/*
 * Loads every locally stored member of one group from the LitePal database, sorts them with
 * GroupMember.sort and passes the list to the view, with no network call.
 */
package com.bradatra.module.im.presenter;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.im.entites.GroupMember;
import com.bradatra.module.im.contract.AllGroupMemberContract;

import java.util.List;

import org.litepal.crud.DataSupport;

public class AllGroupMemberPresenter extends AbsPresenter<AllGroupMemberContract.View>
        implements AllGroupMemberContract.Presenter {

    public AllGroupMemberPresenter(@NonNull AllGroupMemberContract.View view) {
        super(view);
    }

    @Override
    public void loadAllMemberList(String groupId) {
        // Matches on the groupid column; an unknown group gives an empty list, which is still
        // sorted and passed on.
        List<GroupMember> groupMemberList = DataSupport.where("groupid = ?", groupId)
                .find(GroupMember.class);
        GroupMember.sort(groupMemberList);
        mView.onSuccessed(groupMemberList);
    }
}
