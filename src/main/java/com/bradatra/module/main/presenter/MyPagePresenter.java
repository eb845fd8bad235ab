/*
 * Supplies the my-page view with the user's level, showing a saved copy first and then, while
 * App.isAppStarted is false, requesting the level from the server until one request in this
 * presenter succeeds.
 */
package com.bradatra.module.main.presenter;

import android.support.annotation.NonNull;

import com.bradatra.app.App;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.UserLevelInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.main.contract.MyPageContract;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;

import rx.Subscription;
import rx.functions.Action1;

public class MyPagePresenter extends AbsPresenter<MyPageContract.View> implements MyPageContract.Presenter{

    public MyPagePresenter(@NonNull MyPageContract.View view) {
        super(view);
    }

    /**
     * Set by the first successful level request, so later getUserLevel calls on this instance skip
     * the network.
     */
    private boolean isRefreshed;

    @Override
    public void getUserLevel() {
        UserLevelInfo levelInfo = UserUtil.getUserLevel(mContext);
        // A saved level that is not marked for refresh is shown at once, before any request.
        if(levelInfo != null && !levelInfo.isRefresh()){
            mView.onUserLevel(levelInfo);
        }
        // No request is made when App.isAppStarted is set.
        if(App.isAppStarted){
            return;
        }
        if(isRefreshed){
            return;
        }
        int uid = UserUtil.getUserInfo(mContext).getUid();
        Subscription sub = ApiClient.getApiService().getUserLevelV1(uid + "").compose(RetrofitUtil.getInstance().<BeanWapper<UserLevelInfo>>applySchedulers())
                .subscribe(newSubscriber("user/getUserLevelV1",new Action1<BeanWapper<UserLevelInfo>>() {
                    @Override
                    public void call(BeanWapper<UserLevelInfo> userLevelInfoBeanWapper) {
                        isRefreshed = true;
                        UserLevelInfo level = userLevelInfoBeanWapper.getLocalData();
                        // The response overwrites the saved level and is then shown in the view.
                        UserUtil.saveUserLevel(mContext,level);
                        mView.onUserLevel(level);
                    }
                }));
        addSubscribe(sub);
    }

    @Override
    public boolean isShowDialog() {
        return false;
    }
}
