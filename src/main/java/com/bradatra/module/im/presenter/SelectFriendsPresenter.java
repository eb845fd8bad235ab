/*
 * Builds the friend picker used to add people to a group or remove them from it, and sends the
 * chosen uids to the server. loadFriends reads the group's members from local storage: for adding,
 * the caller's full friend list is shown with current members marked not clickable; for removing,
 * the members themselves are shown, minus the caller when the caller is an admin of the group.
 * After a successful kick or pull request the local group membership is updated before the view is
 * told.
 */
package com.bradatra.module.im.presenter;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.im.entites.GroupMember;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.contract.SelectFriendsContract;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SelectFriendsPresenter extends AbsPresenter<SelectFriendsContract.View> implements SelectFriendsContract.Presenter {

    public SelectFriendsPresenter(@NonNull SelectFriendsContract.View view) {
        super(view);
    }

    @Override
    public void loadFriends(boolean isAddMember, String groupId) {
        List<GroupMember> members = UserInfoManager.getInstance().getGroupMembers(groupId);
        if (isAddMember) {
            addMember(members);
        } else {
            removeMySelf(members);
            removeMember(members);
        }
    }

    @Override
    public void kickedGroupMember(String groupId, List<FriendInfo> list) {
        // An empty selection stops here with a toast; getFriendStr relies on this because it
        // always drops the last character.
        if (list.size() == 0) {
            ToastUtils.showShortToast(mContext, "请选择用户");
            return;
        }
        String uids = getFriendStr(list);

        addSubscribe(ApiClient.getApiService()
                .kickedGroupMember(uids, groupId)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/kickedGroupV1", new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                    @Override
                    public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWapper) {
                        UserInfoManager.getInstance().removeGroupMember(groupId, list);
                        mView.onRemoveMembersSuccessed();
                    }
                })));
    }

    @Override
    public void pullFriendToGroup(String groupId, List<FriendInfo> mData) {
        if (mData.size() == 0) {
            ToastUtils.showShortToast(mContext, "请选择用户");
            return;
        }
        String uids = getFriendStr(mData);

        addSubscribe(ApiClient.getApiService()
                .pullFriendToGroup(uids, groupId)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/setPullJoinGroupV1", new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                    @Override
                    public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWapper) {
                        UserInfoManager.getInstance().addFriendToGroup(groupId, mData);
                        mView.onPullFriendsSuccessed();
                    }
                })));
    }

    /**
     * Joins uids with commas and then deletes the trailing comma, so uids 3 and 7 give "3,7"; the
     * list must not be empty.
     */
    private String getFriendStr(List<FriendInfo> list) {
        StringBuffer buffer = new StringBuffer();
        for (FriendInfo info : list) {
            buffer.append(info.getUid());
            buffer.append(",");
        }
        buffer.delete(buffer.length() - 1, buffer.length());
        return buffer.toString();
    }

    private void removeMember(List<GroupMember> members) {
        praseFriendsList(members);
    }

    private void addMember(List<GroupMember> members) {
        List<FriendInfo> list = UserInfoManager.getInstance().loadMyFriendList();
        // For each friend, the inner loop sets canItemClick true on every non-matching member and
        // false plus break on a match, so a friend ends false if any member shares its uid and
        // true otherwise. With an empty member list the flag is never set.
        for (FriendInfo info : list) {
            for (GroupMember member : members) {
                if (info.getUid() == member.getUid()) {
                    info.setCanItemClick(false);
                    break;
                } else
                    info.setCanItemClick(true);
            }
        }
        mView.onFriendsList(list);
    }

    /**
     * Copies uid, avatar, letters and nickname of each member into a new FriendInfo; no other
     * fields are set.
     */
    private void praseFriendsList(List<GroupMember> members) {
        List<FriendInfo> temp = new ArrayList<>();
        for (GroupMember member : members) {
            FriendInfo info = new FriendInfo();
            info.setUid(member.getUid());
            info.setAvatar(member.getAvatar());
            info.setLetters(member.getLetters());
            info.setNickname(member.getNickname());
            temp.add(info);
        }
        mView.onFriendsList(temp);
    }

    private void removeMySelf(List<GroupMember> members) {
        int uid = UserUtil.getUserInfo(mContext).getUid();
        for (GroupMember m : members) {
            if (m.getUid() == uid && m.isAdmin()) {
                // Breaking right after the removal ends the for-each before its iterator is used
                // again, which would otherwise throw ConcurrentModificationException.
                members.remove(m);
                break;
            }
        }
    }
}
