/*
 * Serves weather from the local cache rather than the network: it wraps whatever WeatherUtil.get
 * returns in a BeanWapper and emits it once through an RxJava Observable, reading on the IO
 * scheduler and delivering on the Android main thread.
 */
package com.bradatra.module.weather.mvp;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.WeatherInfo;
import com.bradatra.module.login.data.BaseDataSource;
import com.bradatra.module.weather.WeatherUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeatherLocal extends BaseDataSource implements WeatherDataSource {

    public WeatherLocal(Context context) {
        super(context);
    }

    @Override
    public Observable<BeanWapper<WeatherInfo>> getWeatherInfo(int type) {
        // One wrapper goes out and then onCompleted, unless WeatherUtil.get throws. A null result
        // from get is still wrapped and emitted, so subscribers must handle null local data.
        return Observable.create(new Observable.OnSubscribe<BeanWapper<WeatherInfo>>() {
            @Override
            public void call(Subscriber<? super BeanWapper<WeatherInfo>> subscriber) {
                WeatherInfo info = WeatherUtil.get(mContext);
                BeanWapper<WeatherInfo> wapper = new BeanWapper<>();
                wapper.setLocalData(info);
                subscriber.onNext(wapper);
                subscriber.onCompleted();
            }
        })
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()); //在IO线程读取本地数据
    }
}
