/*
 * Fetches typhoon info from the remote API service and applies the schedulers supplied by
 * RetrofitUtil. Each wrapper that arrives is also stored through WeatherUtil.saveTypehoonInfo
 * before it goes downstream. The refresh flag is accepted but not used.
 */
package com.bradatra.module.weather.data;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.data.BaseDataSource;
import com.bradatra.module.weather.WeatherUtil;
import com.rennolix.library.http.RetrofitUtil;

import rx.Observable;
import rx.functions.Action1;

public class RemoteTypehoonDataSource extends BaseDataSource implements TypehoonDataSource {

    public RemoteTypehoonDataSource(Context context) {
        super(context);
    }

    @Override
    public Observable<BeanWapper<TyphoonInfo>> getTyphoonInfo(boolean mFirstRefresh) {

        return ApiClient.getApiService().getTyphoonInfo().compose(RetrofitUtil.getInstance().<BeanWapper<TyphoonInfo>>applySchedulers()).doOnNext(new Action1<BeanWapper<TyphoonInfo>>() {
            @Override
            public void call(BeanWapper<TyphoonInfo> wapper) {
                // Runs in doOnNext, so the stored copy is written before downstream onNext sees
                // the same wrapper; an error from the API skips this step.
                WeatherUtil.saveTypehoonInfo(wapper.getLocalData());
            }
        });
    }
}
