/*
 * Sends a friend request to one user with message and remark text taken from the view. It
 * remembers the last uid whose request succeeded, so tapping the same user again only shows the
 * sent toast and makes no new request.
 */
package com.bradatra.module.im.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.contract.FriendRequestContract;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.http.entities.BaseResponseData;

import rx.functions.Action1;

public class FriendRequestPresenter extends AbsPresenter<FriendRequestContract.View>
        implements FriendRequestContract.Presenter {
    /**
     * Uid of the last request the server accepted; it is set only inside the success callback, so
     * a failed request can be retried.
     */
    private int mUid;

    public FriendRequestPresenter(@NonNull FriendRequestContract.View view) {
        super(view);
    }


    @Override
    public void addFriend(final int uid) {
        if (mUid == uid) {
            ToastUtils.showShortToast(mContext, "添加好友请求已发出");
            return;
        }
        String tag = "im/applyForFriendV1";
        if (!canRequestAPI(tag)) {
            return;
        }
        // Both texts are read when the request is sent, so edits made afterwards are not included.
        String msg = mView.getRequestMsg();
        String note = mView.getUserNote();
        addSubscribe(ApiClient.getApiService().newFriend(uid + "", msg, note)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber(tag, new Action1<BaseResponseData>() {
                    @Override
                    public void call(BaseResponseData responseData) {
                        mUid = uid;
                        ToastUtils.showShortToast(mContext, "添加好友请求已发出");
                        ((Activity) mContext).finish();
                    }
                })));
    }
}
