/*
 * Backs the create-group screen, which first lists local friends for selection and then creates a
 * group on the server from the chosen ones. createGroup sends the chosen uids as one
 * comma-separated string along with a default name built from the current user's display name. On
 * success it opens the new group conversation in RongIM and closes the hosting activity, so
 * mContext must be an Activity.
 */
package com.bradatra.module.im.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.GroupInfo;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.contract.CreateGroupChatContract;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.litepal.crud.DataSupport;

import rx.functions.Action1;

public class CreateGroupChatPresenter extends AbsPresenter<CreateGroupChatContract.View>
        implements CreateGroupChatContract.Presenter {

    public CreateGroupChatPresenter(@NonNull CreateGroupChatContract.View view) {
        super(view);
    }

    @Override
    public void loadMyFriends() {
        List<FriendInfo> friendInfos = DataSupport.findAll(FriendInfo.class);
        // When the FriendInfo table is empty, the view gets no callback at all.
        if (friendInfos != null && friendInfos.size() > 0) {
            FriendInfo.sort(friendInfos);
            mView.onMyFriendList(friendInfos);
        }

    }

    @Override
    public void createGroup(List<FriendInfo> list) {
        // An empty selection sends nothing and gives no feedback.
        if (list.isEmpty()) {
            return;
        }
        // Example: friends with uids 3 and 7 build "3,7,", which is trimmed below to "3,7".
        StringBuffer uids = new StringBuffer();
        for (FriendInfo info : list) {
            uids.append(info.getUid());
            uids.append(",");
        }
        // The list is not empty here, so the buffer always ends with a comma to remove.
        uids.delete(uids.length() - 1, uids.length());
        String fids = uids.toString();
        String groupName = UserUtil.getUserInfo(mContext).getDisplayName() + "发起的群聊";
        String groupIcon = "";
        String requestTag = "im/setGroupV1";
        // If canRequestAPI refuses this tag, the call ends before any request is made.
        if (!canRequestAPI(requestTag)) {
            return;
        }
        addSubscribe(ApiClient.getApiService().createGroup(fids, groupName, groupIcon)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber(requestTag, new Action1<BeanWapper<GroupInfo>>() {
                    @Override
                    public void call(BeanWapper<GroupInfo> beanWapper) {
                        GroupInfo groupInfo = beanWapper.getLocalData();
                        // The group id is turned into a string for RongIM, and the server's group
                        // name becomes the conversation title.
                        RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, groupInfo.getGroupId() + "",
                                groupInfo.getName());
                        ((Activity) mContext).finish();
                        ToastUtils.showShortToast(mContext, "创建成功");
                    }
                })));
    }
}
