/*
 * Serves yesterday's flow usage from the value TrafficUtil keeps on the device. The value is
 * wrapped in a BeanWapper so that it has the same type as the server result.
 */
package com.bradatra.module.flow.data;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.YesterdayFlow;
import com.bradatra.module.flow.TrafficUtil;
import com.bradatra.module.login.data.BaseDataSource;

import rx.Observable;
import rx.Subscriber;

public class TrafficLocal extends BaseDataSource implements TrafficDataSource {


    public TrafficLocal(Context context) {
        super(context);
    }


    @Override
    public Observable<BeanWapper<YesterdayFlow>> getYesterdayFlow(int showDialog) {
        return Observable.create(new Observable.OnSubscribe<BeanWapper<YesterdayFlow>>() {

            @Override
            public void call(Subscriber<? super BeanWapper<YesterdayFlow>> subscriber) {

                // The stored value is read when a subscriber subscribes, not when the observable
                // is created, so later subscriptions see a later save.
                BeanWapper<YesterdayFlow> w = new BeanWapper<>();
                w.setLocalData(TrafficUtil.getYesterdayFlow(mContext));

                subscriber.onNext(w);

            }
        });
    }
}
