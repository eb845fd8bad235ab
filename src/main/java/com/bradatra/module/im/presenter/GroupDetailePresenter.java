/*
 * Drives the group detail screen: member preview, group info, avatar change, clearing history,
 * quitting and dismissing. Members come from UserInfoManager first and from the server only when
 * the local list is empty, after which they are saved locally. Quit and dismiss do the same
 * cleanup once the server confirms: they delete local group and member rows, remove the RongIM
 * group conversation and its messages, and post a bus event. An avatar change takes two requests
 * in order, uploading the image and then updating the group with the returned path.
 */
package com.bradatra.module.im.presenter;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.GroupInfo;
import com.bradatra.entites.GroupMemberWapper;
import com.bradatra.entites.ImageInfo;
import com.bradatra.event.DismissGroupEvent;
import com.bradatra.event.QuitGroupEvent;
import com.bradatra.im.entites.GroupMember;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.contract.GroupDetaileContract;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.util.UserUtil;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class GroupDetailePresenter extends AbsPresenter<GroupDetaileContract.View>
        implements GroupDetaileContract.Presenter {

    public GroupDetailePresenter(@NonNull GroupDetaileContract.View view) {
        super(view);
    }

    @Override
    public void queryGroupMembers(final String groupId) {
        // A non-empty local list is shown at once and no request is made.
        final List<GroupMember> groupMemberList = UserInfoManager.getInstance().getGroupMembers(groupId);
        if (groupMemberList != null && groupMemberList.size() > 0) {
            appayMembers(groupId, groupMemberList);
            return;
        }
        addSubscribe(ApiClient.getApiService().getGroupMembers(groupId)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/getGroupInfoV1", new Action1<BeanWapper<GroupMemberWapper>>() {
                    @Override
                    public void call(BeanWapper<GroupMemberWapper> beanWrapper) {
                        List<GroupMember> list = beanWrapper.getLocalData().getList();
                        GroupInfo groupInfo = beanWrapper.getLocalData().getBasic();
                        // The group's basic info arrives in the same response and is saved before
                        // the members.
                        UserInfoManager.getInstance().saveGroupInfo(groupInfo);

                        // move the admin to the front of the list
                        GroupMember temp = null;
                        // Only the first admin found is moved; the break right after remove keeps
                        // the for-each loop from going on over the changed list.
                        for (GroupMember member : list) {
                            if (member.isAdmin()) {
                                temp = member;
                                list.remove(member);
                                break;
                            }
                        }
                        if (temp != null) {
                            list.add(0, temp);
                        }
                        // The saved list has the admin first, so a later local hit starts in the
                        // same order.
                        UserInfoManager.getInstance().saveGroupMembers(groupId, list);
                        appayMembers(groupId, list);
                    }
                })));

    }

    /**
     * Builds the preview: the first admin, then at most 15 other members in list order. For
     * example, 20 members with one admin give 1 + 15 = 16 entries. The admin is removed from the
     * list passed in, so the caller's list loses that entry.
     */
    private void appayMembers(String groupId, List<GroupMember> groupMemberList) {
        List<GroupMember> members = new ArrayList<>();
        for (GroupMember mem : groupMemberList) {
            if (mem.isAdmin()) {
                members.add(mem);
                groupMemberList.remove(mem);
                break;
            }
        }
        int count = 0;
        for (GroupMember mem : groupMemberList) {
            // Counts only non-admin members, because the admin was added before this loop.
            if (count >= 15) {
                break;
            }
            members.add(mem);
            count++;
        }
        mView.onGroupMembers(members);
    }

    @Override
    public void dismissGroup(final String groupId) {
        addSubscribe(ApiClient.getApiService().dismissGroup(groupId)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/dismissGroupV1", new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                    @Override
                    public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWrapper) {
                        // Runs only after the server confirms; local rows are removed before
                        // RongIM history and the conversation entry, and the view is told last.
                        UserInfoManager.getInstance().deleteGroups(groupId);
                        UserInfoManager.getInstance().deleteGroupMembers(groupId);
                        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId);
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId);
                        mView.dismissSuccessed(groupId);
                        // Screens outside this one learn of the dismissal through the bus, which
                        // carries the group id.
                        BusProvider.getInstance().post(new DismissGroupEvent(groupId));
                    }
                })));
    }

    @Override
    public void clearGroupMsg(String groupId) {
        // Nothing happens and no toast shows when RongIM has no instance; otherwise the callback
        // reports the result as a toast.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP,
                    groupId, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            ToastUtils.showShortToast(mContext, "清除成功");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            ToastUtils.showShortToast(mContext, "清除失败");
                        }
                    });
        }
    }

    @Override
    public void queryGroupInfo(final String groupId) {
        // Reads only the local store and passes whatever UserInfoManager returns straight to the
        // view.
        GroupInfo groupInfo = UserInfoManager.getInstance().queryGroupInfo(groupId);
        mView.onGroupInfo(groupInfo);
    }

    @Override
    public void uploadAvatar(final String groupId, final File file) {
        // A missing file ends the call with a toast before any request body is built.
        if (!file.exists()) {
            ToastUtils.showShortToast(mContext, "图片不存在");
            return;
        }
        int uid = UserUtil.getUserInfo(mContext).getUid();
        // Uid and group id go as plain-text multipart fields; the image is sent under the form
        // field Filedata with the file's own name.
        RequestBody bodyUid = RequestBody.create(MediaType.parse("text/plain"), uid + "");

        RequestBody bodyGid = RequestBody
                .create(MediaType.parse("text/plain"), groupId + "");
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
        addSubscribe(ApiClient.getApiService().uploadGroupAvatar(bodyUid, bodyGid, body)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("upload/imGroupAvatarV1", new Action1<BeanWapper<ImageInfo>>() {
                    @Override
                    public void call(BeanWapper<ImageInfo> imageInfoBeanWapper) {
                        String path = imageInfoBeanWapper.getLocalData().getPath();
                        // The upload only stores the image; the group is then updated with the
                        // returned path and an empty name, and the local avatar changes only when
                        // that second request succeeds.
                        updateGroupInfo(groupId, "", path, file);
                    }
                }, false)));
    }

    @Override
    public void quitGroup(final String groupId) {
        addSubscribe(ApiClient.getApiService().quitGroup(groupId)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/quitGroupV1", new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                    @Override
                    public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWrapper) {
                        UserInfoManager.getInstance().deleteGroups(groupId);
                        UserInfoManager.getInstance().deleteGroupMembers(groupId);
                        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId);
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId);
                        // Unlike dismissal, quitting does not call the view; it posts
                        // QuitGroupEvent and shows a toast.
                        BusProvider.getInstance().post(new QuitGroupEvent());
                        ToastUtils.showShortToast(mContext, "退出成功");
                    }
                })));
    }

    /**
     * Sends name and icon to the server; on success only the icon is written to the local group
     * row, and the view receives the original file.
     */
    public void updateGroupInfo(final String groupId, String name, final String icon, final File file) {
        addSubscribe(ApiClient.getApiService().updateGroupInfo(groupId, name, icon)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/updateGroupV1", new Action1<BeanWapper<GroupInfo>>() {
                    @Override
                    public void call(BeanWapper<GroupInfo> beanWrapper) {
                        UserInfoManager.getInstance().updateGroupAvatar(groupId, icon);
                        ToastUtils.showShortToast(mContext, "修改成功");
                        mView.onUploadSuccessed(file);
                    }
                })));

    }
}
