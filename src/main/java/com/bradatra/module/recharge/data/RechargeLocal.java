/*
 * Serves the cached flow package list as an Observable. RechargeUtil reads the cache from memory
 * or shared preferences. The read runs on the io scheduler, and results are delivered on the
 * Android main thread.
 */
package com.bradatra.module.recharge.data;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.FlowComboBean;
import com.bradatra.module.login.data.BaseDataSource;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeLocal extends BaseDataSource implements RechargeDataSource {
    public RechargeLocal(Context context) {
        super(context);
    }

    @Override
    public Observable<BeanWapper<FlowComboBean>> getFlowPackageList() {
        return Observable.create(new Observable.OnSubscribe<BeanWapper<FlowComboBean>>() {
            @Override
            public void call(Subscriber<? super BeanWapper<FlowComboBean>> subscriber) {
                // The cache is read again for each subscription and is null when nothing was ever
                // saved.
                FlowComboBean local = RechargeUtil.getFlowPackageList(mContext);
                // The item is skipped when the subscriber has already left, but onCompleted is
                // still called.
                if (!subscriber.isUnsubscribed()) {
                    BeanWapper<FlowComboBean> data = new BeanWapper<>();
                    // A null bean is still wrapped and emitted; the repository's filter rejects a
                    // wrapper holding null.
                    data.setLocalData(local);
                    subscriber.onNext(data);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
