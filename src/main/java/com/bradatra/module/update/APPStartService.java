/*
 * Sends the startup configuration request once per start command, saves the returned
 * configuration, records the first start and then stops the service. The request depends on the
 * App's network mode. In SEA mode it calls doStartupByWhiteList with only the last start time;
 * otherwise it calls doStartup with the START way and the same time. Each subscription goes into a
 * CompositeSubscription that is created in onCreate and unsubscribed in onDestroy. The subscriber
 * checks that composite before delivering data, so a response that arrives after destruction is
 * dropped.
 */
package com.bradatra.module.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.bradatra.antenna.ModemConnection;
import com.bradatra.app.App;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.AppConfigInfo;
import com.bradatra.entites.BeanWapper;
import com.bradatra.model.http.ApiClient;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.http.entities.BaseResponseData;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class APPStartService extends Service{

    public static final String ACTION_START = "com.bradatra.module.update.START";
    public static final String START = "start";

    private CompositeSubscription mCompositeSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        // Raised as soon as the service is created, before any request is made.
        App.isAppStarted = true;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Subscription subscription;
        // Defaults to the stored last-start time. It is replaced by 0 for the first start of the
        // current app version.
        long dStartLastTime = UserUtil.getDStartLastTime();

        // Example: if isCurrentAppVersion is false, the flag is set to true and 0 is sent. Later
        // start commands on the same App instance skip this branch and send the stored time.
        if (!App.getInstance().isCurrentAppVersion) {
            App.getInstance().isCurrentAppVersion = true;
            //当前版本第一次启动
            dStartLastTime = 0;
        }

        if (App.getInstance().mNetMode == ModemConnection.NetMode.SEA) {
            Observable observable = ApiClient.getApiService().doStartupByWhiteList(dStartLastTime)
                    .compose(RetrofitUtil.getInstance().applySchedulers());
            // Both branches share the same success steps: save the configuration, record the first
            // start, then stop the service.
            Subscriber subscriber = newSubscriber(new Action1<BeanWapper<AppConfigInfo>>() {
                @Override
                public void call(BeanWapper<AppConfigInfo> configInfoBeanWapper) {
                    UserUtil.saveConfigs(configInfoBeanWapper.getLocalData());
                    UserUtil.setFisrtStart(App.getInstance());
                    stopSelf();
                }
            }, false);
            subscription = observable.subscribe(subscriber);
        } else {
            Observable observable = ApiClient.getApiService().doStartup(START, dStartLastTime)
                    .compose(RetrofitUtil.getInstance().applySchedulers());
            Subscriber subscriber = newSubscriber(new Action1<BeanWapper<AppConfigInfo>>() {
                @Override
                public void call(BeanWapper<AppConfigInfo> configInfoBeanWapper) {
                    UserUtil.saveConfigs(configInfoBeanWapper.getLocalData());
                    UserUtil.setFisrtStart(App.getInstance());
                    stopSelf();
                }
            }, false);
            subscription = observable.subscribe(subscriber);
        }
        // Kept in the composite so that onDestroy can cancel a request still in flight.
        mCompositeSubscription.add(subscription);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }


    public static void startIn(Context context) {
        Intent intent = new Intent(context, APPStartService.class);
        intent.setAction(ACTION_START);
        context.startService(intent);
    }


    /**
     * Builds a subscriber whose completion and error events both call stopSelf, so a failed
     * request does not leave the service running after the response.
     */
    protected <T extends BaseResponseData> Subscriber newSubscriber(final Action1<? super T> onNext,
                                                                    final boolean isLogout) {
        return new Subscriber<T>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

                stopSelf();
            }

            @Override
            public void onError(Throwable e) {

                stopSelf();
            }

            @Override
            public void onNext(T data) {
                // After onDestroy has unsubscribed the composite, late data is ignored, so a
                // destroyed service never saves configs or calls stopSelf again.
                if (mCompositeSubscription.isUnsubscribed()) return;
                // AbsPresenter.sycn() runs before the caller's action for every item that is
                // delivered.
                AbsPresenter.sycn();
                onNext.call(data);
            }
        };
    }
}
