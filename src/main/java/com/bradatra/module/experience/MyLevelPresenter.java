/*
 * Supplies the user's level to the view, preferring the copy kept by UserUtil. Only when there is
 * none, or when it is flagged isRefresh, does it request the level over HTTP. It then stores the
 * result back through UserUtil and delivers it.
 */
package com.bradatra.module.experience;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.UserLevelInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;

import rx.Subscription;
import rx.functions.Action1;

public class MyLevelPresenter extends AbsPresenter<MyLevelContract.View> implements MyLevelContract.Presenter {
    public MyLevelPresenter(@NonNull MyLevelContract.View view) {
        super(view);
    }

    /**
     * Returns false to the base presenter's isShowDialog hook.
     */
    @Override
    public boolean isShowDialog() {
        return false;
    }

    @Override
    public void getUserLevel() {
        UserLevelInfo userLevel = UserUtil.getUserLevel(mContext);
        // A cached level answers synchronously, before getUserLevel returns.
        if(userLevel != null && !userLevel.isRefresh()){
            mView.onUserLevel(userLevel);
            return;
        }
        int uid = UserUtil.getUserInfo(mContext).getUid();
        Subscription subscribe = ApiClient.getApiService().getUserLevelV1(uid + "")
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("user/getUserLevelV1", new Action1<BeanWapper<UserLevelInfo>>() {
                    @Override
                    public void call(BeanWapper<UserLevelInfo> wapper) {
                        UserLevelInfo localData = wapper.getLocalData();
                        // Saving before delivering lets the next getUserLevel answer from the
                        // cache, unless the stored info says isRefresh.
                        UserUtil.saveUserLevel(mContext, localData);
                        mView.onUserLevel(localData);
                    }
                }));
        addSubscribe(subscribe);
    }
}
