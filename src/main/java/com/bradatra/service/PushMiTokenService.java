/*
 * Uploads the device's mi push registration ID to the server until one upload succeeds, recording
 * success through UserUtil. start sends an explicit intent, and onStartCommand reads the ID and
 * the sent flag. It stops at once if the ID is empty or the flag is already set; otherwise it
 * subscribes to the pushToken call. The subscriber from newSubscriber sets the flag on success,
 * and each terminal path calls stopSelf, so the service lives only for the one request.
 */
package com.bradatra.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.model.http.ApiClient;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.http.entities.BaseResponseData;
import com.xiaomi.mipush.sdk.MiPushClient;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PushMiTokenService extends Service {

    /**
     * Holds the upload subscription; onNext in newSubscriber does nothing once this has been
     * unsubscribed.
     */
    private CompositeSubscription mCompositeSubscription;

    public static final String ACTION_START = "com.bradatra.module.PUSH_MI_TOKEN";
    private Subscription subscribe;

    @Override
    public void onCreate() {
        super.onCreate();
        mCompositeSubscription = new CompositeSubscription();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String regId = MiPushClient.getRegId(this);
        boolean pushMiToken = UserUtil.isPushMiToken();
        if (TextUtils.isEmpty(regId)) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        // A set flag means an earlier upload succeeded, so later starts return here before
        // touching the composite; a failed upload leaves it clear and the next start retries.
        if (pushMiToken) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        // Runs the request on the shared schedulers, and routes the result through newSubscriber,
        // whose success action records the flag before stopping.
        subscribe = ApiClient.getApiService().pushToken("xiaomi", regId)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber(new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                    @Override
                    public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWapper) {
                        UserUtil.setPushMiToken();
                        mCompositeSubscription.unsubscribe();
                        stopSelf();
                    }
                }));

        mCompositeSubscription.add(subscribe);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Wraps onNext so it first calls AbsPresenter.sycn and runs only while the composite is still
     * subscribed; onError stops the service without running onNext, so the flag stays clear.
     */
    protected <T extends BaseResponseData> Subscriber newSubscriber(final Action1<? super T> onNext) {
        return new Subscriber<T>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                mCompositeSubscription.unsubscribe();
                stopSelf();
            }

            @Override
            public void onError(Throwable e) {
                stopSelf();
            }

            @Override
            public void onNext(T t) {
                if (!mCompositeSubscription.isUnsubscribed()) {
                    AbsPresenter.sycn();
                    onNext.call(t);
                }
            }
        };
    }

    public static void start( Context context ) {
        Intent intent = new Intent(context,PushMiTokenService.class);
        intent.setAction(ACTION_START);
        context.startService(intent);
    }
}
