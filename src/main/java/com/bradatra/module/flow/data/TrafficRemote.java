/*
 * Fetches yesterday's flow usage from the server and stores each received value on the device
 * through TrafficUtil, so the local source can serve it later.
 */
package com.bradatra.module.flow.data;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.YesterdayFlow;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.flow.TrafficUtil;
import com.bradatra.module.login.data.BaseDataSource;
import com.rennolix.library.http.RetrofitUtil;

import rx.Observable;
import rx.functions.Action1;

public class TrafficRemote extends BaseDataSource implements TrafficDataSource {

    public TrafficRemote(Context context) {
        super(context);
    }

    @Override
    public Observable<BeanWapper<YesterdayFlow>> getYesterdayFlow(int showDialog) {

        return ApiClient.getApiService()
                .getYesterdayFlow(showDialog)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .doOnNext(new Action1<BeanWapper<YesterdayFlow>>() {
                    @Override
                    public void call(BeanWapper<YesterdayFlow> wapper) {
                        TrafficUtil.saveYesterdayFlow(mContext, wapper.getLocalData());


                    }
                });
    }
}
