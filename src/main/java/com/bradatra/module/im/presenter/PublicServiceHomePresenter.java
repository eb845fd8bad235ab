/*
 * Shows a public service account's home page, first from the locally cached service list and then,
 * when the device is online, from the server. loadData hands any cached match to the view at once,
 * then starts a request whose result overwrites the cache entry and is shown again, so one call
 * can reach loadSuccessed twice. isShowDialog reports whether a load has been started.
 */
package com.bradatra.module.im.presenter;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.PublicServiceInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.contract.PublicServiceHomeContract;
import com.bradatra.module.im.db.UserInfoManager;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.util.NetworkUtils;

import java.util.List;

import rx.functions.Action1;

public class PublicServiceHomePresenter extends AbsPresenter<PublicServiceHomeContract.View> implements PublicServiceHomeContract.Presenter {
    /**
     * Starts false and becomes true on the first loadData call, even when the device is offline
     * and no request is sent.
     */
    private boolean isShowDialog;

    public PublicServiceHomePresenter(@NonNull PublicServiceHomeContract.View view) {
        super(view);
    }

    @Override
    public void loadData(String serviceId) {
        UserInfoManager.getInstance();
        List<PublicServiceInfo> publicServiceInfos = UserInfoManager.getCachePublicServiceList();
        if (publicServiceInfos != null && publicServiceInfos.size() > 0) {
            // Stops at the first cached entry whose id matches; with no match nothing is shown
            // until the network result arrives.
            for (PublicServiceInfo info : publicServiceInfos) {
                if (info.getServiceId().equals(serviceId)) {
                    mView.loadSuccessed(info);
                    break;
                }
            }
        }
        isShowDialog = true;
        // Offline, the cached copy, if any, is all the view gets.
        if (!NetworkUtils.isConnected(mContext)) {
            return;
        }
        addSubscribe(ApiClient.getApiService()
                .getServiceAccountHome(serviceId)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("im/getServiceAccountHomeV1", new Action1<BeanWapper<PublicServiceInfo>>() {
                    @Override
                    public void call(BeanWapper<PublicServiceInfo> publicServiceInfoBeanWapper) {
                        PublicServiceInfo info = publicServiceInfoBeanWapper.getLocalData();
                        UserInfoManager.updatePublicServiceInfo(info);
                        mView.loadSuccessed(info);
                    }
                })));
    }

    @Override
    public boolean isShowDialog() {
        return isShowDialog;
    }
}
