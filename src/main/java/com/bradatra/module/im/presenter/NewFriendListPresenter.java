/*
 * Pages through pending friend requests with a server cursor and accepts them one at a time.
 * refresh resets the cursor to 0 and loadMore reuses the cursor from the last response, and both
 * go through getNewFriendsList. isShowDialog records which kind of request started last, true for
 * an accept and false for a list load, and the view reads it.
 */
package com.bradatra.module.im.presenter;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.NewFriendInfo;
import com.bradatra.entites.NewFriendWapper;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.contract.NewFriendListContract;
import com.bradatra.module.im.db.UserInfoManager;
import com.rennolix.library.http.RetrofitUtil;

import java.util.List;

import rx.functions.Action1;

public class NewFriendListPresenter extends AbsPresenter<NewFriendListContract.View>
        implements NewFriendListContract.Presenter {

    /**
     * Cursor sent to the server: 0 asks for the first page, and each successful response replaces
     * it with the lastId it returns.
     */
    private int mLastId = 0;
    private boolean isShowDialog;

    public NewFriendListPresenter(@NonNull NewFriendListContract.View view) {
        super(view);
    }

    @Override
    public void refresh() {
        mLastId = 0;
        getNewFriendsList();
    }

    @Override
    public void loadMore() {
        getNewFriendsList();
    }

    @Override
    public void agreeAddFriends(final NewFriendInfo newFriendInfo) {
        // Set before the request is built, so isShowDialog stays true while this request runs
        // unless a list load starts.
        isShowDialog = true;
        int fid = newFriendInfo.getFromid();
        String fids = fid + "";
        addSubscribe(ApiClient.getApiService().agreeAddFriends(fids)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/agreeAddFriendsV1", new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                    @Override
                    public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWrapper) {
                        // The new friend is built from the request's sender id, nickname and
                        // avatar and added through UserInfoManager before the view is told.
                        FriendInfo info = new FriendInfo(newFriendInfo.getFromid(), newFriendInfo.getNickname(),
                                newFriendInfo.getAvatar());
                        UserInfoManager.getInstance().addFriend(info, true);
                        mView.onAgreeSuccessed(newFriendInfo);
                    }
                })));
    }


    private void getNewFriendsList() {
        // Cleared for list loads, so the view reads false while paging.
        isShowDialog = false;
        String requestTag = "im/getPendingRequestV1";
        final int requestLastId = mLastId;
        addSubscribe(ApiClient.getApiService().getPendingRequestV1(requestLastId)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber(requestTag, new Action1<BeanWapper<NewFriendWapper>>() {
                    @Override
                    public void call(BeanWapper<NewFriendWapper> shellListWapper) {
                        NewFriendWapper localData = shellListWapper.getLocalData();
                        // requestLastId holds the cursor this request was sent with, so the
                        // response to a refresh goes to the refresh path.
                        if (requestLastId == 0) {
                            List<NewFriendInfo> newFriendInfoList = localData.getList();
                            // A refresh with no requests calls onEmpty, while a later page is
                            // passed on even when empty, together with isMore from the server.
                            if(newFriendInfoList == null || newFriendInfoList.size() == 0){
                                mView.onEmpty();
                            }else{
                                mView.onRefreshFriendsList(newFriendInfoList,localData.isMore());                            }
                        } else {
                            mView.onLoadMoreShellList(localData.getList(), localData.isMore());
                       }
                        // Updated after both paths; for example, a refresh that returns lastId 42
                        // makes the next loadMore ask from 42.
                        mLastId = localData.getLastId();
                    }
                })));
    }

    @Override
    public boolean isShowDialog() {
        return isShowDialog;
    }
}
