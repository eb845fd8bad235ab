/*
 * Builds a seconds countdown: a computation-thread interval whose tick index is turned into the
 * remaining seconds, cut off after the zero value, and delivered on the Android main thread.
 */
package com.bradatra.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 倒计时：每秒发出一次剩余秒数 time, time-1, ..., 0，在主线程回调
 */
public class RxCountDown {

    private RxCountDown() {
    }

    public static Observable<Integer> countdown(int time) {
        // A negative time is clamped to 0, so the stream emits a single 0.
        final int count = time < 0 ? 0 : time;
        return Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        // The tick index counts up from 0 with no initial delay. For time 3 the
                        // values are 3, 2, 1 and 0, and take(count + 1) ends the stream right
                        // after 0.
                        return count - increaseTime.intValue();
                    }
                })
                .take(count + 1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
