/*
 * Fetches the flow package list from the API and runs it through the shared scheduler transformer.
 * Each result received is written to the cache through RechargeUtil, so the local source can serve
 * it later.
 */
package com.bradatra.module.recharge.data;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.FlowComboBean;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.data.BaseDataSource;
import com.rennolix.library.http.RetrofitUtil;

import rx.Observable;
import rx.functions.Action1;

public class RechargeRemote extends BaseDataSource implements RechargeDataSource {
    public RechargeRemote(Context context) {
        super(context);
    }

    @Override
    public Observable<BeanWapper<FlowComboBean>> getFlowPackageList() {

        // doOnNext runs before the subscriber gets the item, so the cache is written before any
        // consumer sees the response.
        return ApiClient.getApiService().getFlowPackageList()
                .compose(RetrofitUtil.getInstance().<BeanWapper<FlowComboBean>>applySchedulers())
                .doOnNext(new Action1<BeanWapper<FlowComboBean>>() {
                    @Override
                    public void call(BeanWapper<FlowComboBean> data) {
                        // Reads the bean through getLocalData, the same accessor the local source
                        // fills.
                        FlowComboBean remote = data.getLocalData();
                        // save stamps the current time on the bean and writes it to memory and to
                        // shared preferences.
                        RechargeUtil.save(mContext, remote);
                    }
                });
    }
}
