/*
 * Backs a user detail screen: it loads a user's home data, removes or accepts friends, and keeps
 * local storage, the RongIM user cache and other listeners in step with each server result. Every
 * network action follows the same path: request, then on success update local data, post an event
 * where one exists, and finally notify the view. addFriend sends no request; it only records the
 * uid and shows a toast on a repeat.
 */
package com.bradatra.module.im.presenter;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.FriendHome;
import com.bradatra.event.AgreeFriendEvent;
import com.bradatra.event.UnfriendEvent;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.contract.UserDetailContract;
import com.bradatra.module.im.db.UserInfoManager;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import rx.functions.Action1;

public class UserDetailPresenter extends AbsPresenter<UserDetailContract.View> implements UserDetailContract.Presenter {

    /**
     * Last uid passed to addFriend; 0 until the first call.
     */
    private int mUid;

    public UserDetailPresenter(@NonNull UserDetailContract.View view) {
        super(view);
    }

    @Override
    public void unfriend(final String fromId) {
        // When canRequestAPI refuses the tag, nothing happens and the view is not told.
        if (!canRequestAPI("im/unfriendV1"))
            return;
        addSubscribe(ApiClient.getApiService()
                .unfriend(fromId)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/unfriendV1", new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                    @Override
                    public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWapper) {
                        UserInfoManager.getInstance().removePrivateConversation(fromId);
                        unfriendFromList(fromId);
                        BusProvider.getInstance().post(new UnfriendEvent(fromId));
                        mView.onUnfriendSuccessed();
                    }
                })));
    }

    @Override
    public void getFriendById(int uid) {
        addSubscribe(ApiClient.getApiService()
        .getFriendsHome(uid+"")
        .compose(RetrofitUtil.getInstance().applySchedulers())
        .subscribe(newSubscriber("im/getFriendsHomeV1", new Action1<BeanWapper<FriendHome>>() {
            @Override
            public void call(BeanWapper<FriendHome> friendHomeBeanWapper) {
                FriendHome friendHome = friendHomeBeanWapper.getLocalData();
                // The view gets the data before any local write; storage and the RongIM cache are
                // touched only when isFriends is true, while the group member record is updated in
                // every case.
                mView.onFriendSuccessed(friendHome);
                if(friendHome.isFriends()) {
                    String letter = UserInfoManager.getSpelling(friendHome.getDisplayName());
                    FriendInfo friend = new FriendInfo(friendHome.getUid(), friendHome.getPhone() , friendHome.getNickname(), friendHome.getRealname(), friendHome.getNote(), friendHome.getAvatar(), letter, friendHome.getGender());
                    UserInfoManager.getInstance().updateFriend(friend);
                    // The RongIM UserInfo takes a string id, so the uid is turned into its decimal
                    // string.
                    UserInfo info = new UserInfo(""+friendHome.getUid(), friendHome.getDisplayName(), Uri.parse(friendHome.getAvatar()));
                    RongIM.getInstance().refreshUserInfoCache(info);
                }
                UserInfoManager.getInstance().updateGroupMember(friendHome);
            }
        })));
    }

    @Override
    public void addFriend(int uid) {
        // Example: addFriend(5) twice in a row records 5 and then shows the toast; addFriend(6) in
        // between replaces it, so a following addFriend(5) is treated as new.
        if (mUid == uid) {
            ToastUtils.showShortToast(mContext, "添加好友请求已发出");
            return;
        }
        mUid = uid;
    }

    private void unfriendFromList(String fromId) {
        UserInfoManager.unfriend(fromId);
    }

    @Override
    public void agreeAddFriends(final int uid, final String nickName, final String avatar) {
        addSubscribe(ApiClient.getApiService()
        .agreeAddFriends(uid+"")
        .compose(RetrofitUtil.getInstance().applySchedulers())
        .subscribe(newSubscriber("im/agreeAddFriendsV1", new Action1<BeanWapper<com.bradatra.entites.Void>>() {
            @Override
            public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWapper) {
                // Other screens learn of the new friend through the posted AgreeFriendEvent before
                // it is stored locally and a private chat with that user is opened.
                BusProvider.getInstance().post(new AgreeFriendEvent(uid));
                FriendInfo friend = new FriendInfo(uid, nickName, avatar);
                UserInfoManager.getInstance().addFriend(friend, true);
                RongIM.getInstance().startPrivateChat(mContext, ""+uid, nickName);
                mView.onAgreeSuccessed(uid);
            }
        })));
    }
}
