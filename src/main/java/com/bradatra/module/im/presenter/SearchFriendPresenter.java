/*
 * Looks up a user by phone number so they can be added as a friend. searchFriendByPhone runs a
 * chain of checks and stops at the first that settles the search: the number must pass validation,
 * the caller's own number goes to onMySelf, and a friend already stored locally is shown without
 * any request. Only then is the server asked, subject to canRequestAPI, and an empty server result
 * goes to onSearchEmpty with the typed number.
 */
package com.bradatra.module.im.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.im.db.Friend;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.contract.SearchFriendContract;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SearchFriendPresenter extends AbsPresenter<SearchFriendContract.View> implements SearchFriendContract.Presenter {

    /**
     * Uids checked by isAddFriendAlready.
     */
    private List<String> mAddAlreadyList = new ArrayList<>();

    public SearchFriendPresenter(@NonNull SearchFriendContract.View view) {
        super(view);
    }

    @Override
    public void searchFriendByPhone() {
        if (!matcherMobile())
            return;
        if (UserUtil.getUserInfo(mContext).getPhone().equals(mView.getPhone())) {
            mView.onMySelf();
            return;
        }

        FriendInfo friend = UserInfoManager.getInstance().searchFriendByPhone(mView.getPhone());
        if (friend != null) {
            mView.onSuccessed(friend);
            return;
        }

        if (!canRequestAPI("im/searchUserByPhoneV1"))
            return;

        addSubscribe(ApiClient.getApiService()
                .searchFriendByPhone(mView.getPhone())
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/searchUserByPhoneV1", new Action1<BeanWapper<Friend>>() {
                    @Override
                    public void call(BeanWapper<Friend> friendBeanWapper) {
                        FriendInfo friend = friendBeanWapper.getLocalData().getUser();
                        if (friend == null) {
                            // The number is read from the view again when the response arrives, so
                            // the message shows the field's current content.
                            mView.onSearchEmpty(mView.getPhone());
                        } else
                            mView.onSuccessed(friend);
                    }
                })));
    }

    @Override
    public void applyFriends(String uid, String reason) {

    }

    @Override
    public boolean isAddFriendAlready(String uid) {
        return mAddAlreadyList.contains(uid);
    }

    /**
     * Returns true only for a non-empty number that AppUtils.matcherMobile accepts; an empty field
     * and a rejected number each show their own toast and return false.
     */
    private boolean matcherMobile() {
        String phone = mView.getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(mContext, "请输入手机号");
        } else {
            if (AppUtils.matcherMobile(phone))
                return true;
            ToastUtils.showShortToast(mContext, "请输入正确的手机号");
        }
        return false;
    }
}
