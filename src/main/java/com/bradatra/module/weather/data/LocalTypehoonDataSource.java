/*
 * Reads stored typhoon info through WeatherUtil and posts it on the event bus as an
 * UpdateTyphoonEvent, so consumers get the data from the bus instead of from the stream. The
 * stream itself emits one null item and completes. Because of subscribeOn, the read and the bus
 * post run on an io thread, and observeOn moves only the subscriber callbacks to the main thread.
 */
package com.bradatra.module.weather.data;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.event.UpdateTyphoonEvent;
import com.bradatra.module.login.data.BaseDataSource;
import com.bradatra.module.weather.WeatherUtil;
import com.lib.utils.event.BusProvider;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalTypehoonDataSource extends BaseDataSource implements TypehoonDataSource {

    public LocalTypehoonDataSource(Context context) {
        super(context);
    }

    @Override
    public Observable<BeanWapper<TyphoonInfo>> getTyphoonInfo(boolean refresh) {
        return Observable.create(new Observable.OnSubscribe<BeanWapper<TyphoonInfo>>() {
            @Override
            public void call(Subscriber<? super BeanWapper<TyphoonInfo>> subscriber) {
                TyphoonInfo typehoonInfo = WeatherUtil.getTypehoonInfo();
                // Subscribers receive null, not a wrapper, so onNext handlers must not dereference
                // the item from this source.
                subscriber.onNext(null);
                subscriber.onCompleted();
                BusProvider.getInstance().post(new UpdateTyphoonEvent(typehoonInfo));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }
}
