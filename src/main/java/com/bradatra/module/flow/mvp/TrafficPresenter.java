/*
 * Sends the user's traffic-pattern and external-update choices to the server and loads yesterday's
 * saved-flow figures, reporting each result to the bound TrafficContract.View. Both setters post
 * to the same setTrafficPatterns endpoint with the uid, a pattern and a 0/1 external-update flag,
 * so each one resends the value it is not changing. The user info cached at construction supplies
 * that flag and the current pattern, while the uid is reread from UserUtil on every call.
 * isShowLoadding is set just before each request starts and is read back through isShowLoading.
 */
package com.bradatra.module.flow.mvp;

import android.support.annotation.NonNull;

import com.bradatra.Injection.Injection;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.UserInfo;
import com.bradatra.entites.YesterdayFlow;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.flow.data.TrafficDataSource;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.http.RetrofitUtil;

import rx.functions.Action1;

public class TrafficPresenter extends AbsPresenter<TrafficContract.View> implements TrafficContract.Presenter {

    /**
     * Read once at construction. changeUpdateApp updates and persists it, so allowExternalUpdates
     * reflects a toggle made through this presenter.
     */
    private UserInfo mUserInfo;

    private TrafficDataSource mDataSource;

    /**
     * True for the two setter requests and false for the yesterday-flow load; only the value set
     * by the latest call is kept.
     */
    private boolean isShowLoadding;

    public TrafficPresenter(@NonNull TrafficContract.View view) {
        super(view);
        mUserInfo = UserUtil.getUserInfo(mContext);
        mDataSource = Injection.provideTrafficDataSource(mContext);
    }

    @Override
    public void changeTrafficPattern(int pattern, final String text) {
        isShowLoadding = true;
        // Resends the current flag unchanged, as 1 or 0, because the endpoint takes both settings
        // in one request.
        int externalUpdates = (allowExternalUpdates() ? 1 : 0);
        String uid = UserUtil.getUserInfo(mContext).getUid() + "";
        addSubscribe(ApiClient.getApiService()
                .setTrafficPatterns(uid, pattern + "", externalUpdates)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("user/setTrafficPatternsV1", new Action1<com.bradatra.entites.Void>() {
                    @Override
                    public void call(com.bradatra.entites.Void aVoid) {
                        ToastUtils.showShortToast(mContext, text + "连接成功");
                        mView.onChangeSuccess();
                    }
                })));
    }

    @Override
    public void getYesterdayFlow() {
        isShowLoadding = false;
        int uid = UserUtil.getUserInfo(mContext).getUid();
        addSubscribe(mDataSource.getYesterdayFlow(uid)
                .subscribe(newSubscriber("user/getSaveFlowInfoV1", new Action1<BeanWapper<YesterdayFlow>>() {
                    @Override
                    public void call(BeanWapper<YesterdayFlow> wapper) {
                        mView.ongGetYesterdayFlow(wapper.getLocalData());
                    }
                })));
    }

    @Override
    public boolean isShowLoading() {
        return isShowLoadding;
    }

    @Override
    public boolean allowExternalUpdates() {
        return mUserInfo.isAllowExternalUpdates();
    }

    @Override
    public void changeUpdateApp() {
        isShowLoadding = true;
        // Inverted value: if updates are allowed now, 0 is sent, otherwise 1.
        final int allow = allowExternalUpdates() ? 0 : 1;
        // The pattern comes from the cached user info, so only the flag changes.
        String trafficPatterns = mUserInfo.getTrafficPatterns();
        String uid = UserUtil.getUserInfo(mContext).getUid() + "";
        addSubscribe(ApiClient.getApiService()
                .setTrafficPatterns(uid, trafficPatterns, allow)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("user/setTrafficPatternsV1", new Action1<com.bradatra.entites.Void>() {
                    @Override
                    public void call(com.bradatra.entites.Void aVoid) {
                        // The cache and the saved copy are updated only after the server call
                        // succeeds; isChecked is true when updates were just turned on.
                        boolean isChecked = allow == 1;
                        mUserInfo.setAllowExternalUpdates(allow + "");
                        UserUtil.saveUserInfo(mContext, mUserInfo);
                        mView.onUpdateAppSuccess(isChecked);
                    }
                })));
    }
}
