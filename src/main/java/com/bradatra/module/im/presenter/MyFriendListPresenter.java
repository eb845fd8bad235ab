/*
 * Supplies the friends list and the public service accounts to the view. Friends come from
 * UserInfoManager when it has any and from the server otherwise. Public services come only from
 * UserInfoManager's cache.
 */
package com.bradatra.module.im.presenter;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.FriendList;
import com.bradatra.entites.PublicServiceInfo;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.contract.MyFriendListContract;
import com.bradatra.module.im.db.UserInfoManager;
import com.rennolix.library.http.RetrofitUtil;

import java.util.List;

import rx.functions.Action1;

public class MyFriendListPresenter extends AbsPresenter<MyFriendListContract.View>
        implements MyFriendListContract.Presenter {

    public MyFriendListPresenter(@NonNull MyFriendListContract.View view) {
        super(view);
    }

    @Override
    public void loadMyFriends() {
        List<FriendInfo> list = UserInfoManager.getInstance().loadMyFriendList();

        // A non-empty local list is sorted and shown, and no request is sent.
        if(list != null && list.size() > 0){
            FriendInfo.sort(list);
            mView.onSuccessed(list);
            return;
        }

        addSubscribe(ApiClient.getApiService().getFriendsList()
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/getFriendsListV1", new Action1<BeanWapper<FriendList>>() {
                    @Override
                    public void call(BeanWapper<FriendList> beanWrapper) {
                        List<FriendInfo> list = beanWrapper.getLocalData().getList();
                        // A null or empty server reply calls onEmpty and hands nothing to
                        // UserInfoManager.
                        if (list == null || list.size() == 0) {
                            mView.onEmpty();
                            return;
                        }
                        // Each entry gets letters computed from its display name before the list
                        // is sorted.
                        for (FriendInfo info : list) {
                            info.setLetters(UserInfoManager.getSpelling(info.getDisplayName()));
                        }
                        // The view is updated first, and the sorted list is then handed to
                        // UserInfoManager.setFriendList.
                        FriendInfo.sort(list);
                        mView.onSuccessed(list);
                        UserInfoManager.getInstance().setFriendList(list);
                    }
                })));
    }

    @Override
    public void loadPublicService() {
        List<PublicServiceInfo> pubList = UserInfoManager.getInstance().getCachePublicServiceList();
        // With no cached public services the view gets no callback.
        if (pubList != null && pubList.size() > 0) {
            mView.onPublicServiceSuccessed(pubList);
        }
    }
}
