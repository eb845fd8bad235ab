/*
 * Holds the Android context and the gateway IP that subclasses talk to, reading the IP once at
 * construction and letting callers replace it later. getHost turns that IP into a base HTTP URL.
 * refresh schedules onIntervalRefresh to run once, five seconds later, on the main thread.
 */
package com.bradatra.antenna;

import android.content.Context;
import android.text.TextUtils;

import com.rennolix.library.util.HttpUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AbsModemInfo {
    protected Context mContext;
    protected String mGetewayIp = "";
    private Subscription mRefreshSubscribe;

    public AbsModemInfo(Context context) {
        mContext = context;
        mGetewayIp = HttpUtil.getewayIpL(mContext);
    }

    protected void assertCallback(Object o){
        if (o==null){
            throw new NullPointerException("callback  must not be null");
        }
    }

    /**
     * Returns false for a null or empty gateway IP; otherwise it is true only when the IP text
     * starts with the prefix "10.".
     */
    protected boolean isHstNetIp(){
        if (TextUtils.isEmpty(mGetewayIp))
            return false;

        return mGetewayIp.startsWith("10.");
    }

    public void setGetewayIp(String getewayIp){
        mGetewayIp = getewayIp;
    }

    protected String getHost(){
        return "http://"+mGetewayIp+"/";
    }

    /**
     * Observable.timer emits a single value, so each call triggers onIntervalRefresh once. The
     * subscription is kept so that unRefreshSubscribe can cancel a tick that is still pending.
     */
    protected void refresh() {
        mRefreshSubscribe = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                               @Override
                               public void call(Long aLong) {
                                   onIntervalRefresh();
                               }
                           }
                );

    }

    protected void onIntervalRefresh() {
    }

    protected void unRefreshSubscribe() {
        if (mRefreshSubscribe != null) {
            mRefreshSubscribe.unsubscribe();
        }
    }
}
