/*
 * Fetches IM data from the API client, including friends, public service accounts, groups, group
 * members and a user's home info, and hands each unwrapped payload to an Action1 that the caller
 * supplies. Every request goes through RetrofitUtil's applySchedulers before it subscribes.
 * fetchFriends, fetchPublicServiceList, fetchGroupList and getGroupMembers subscribe with
 * newSubscriber1 and register the subscription in one shared CompositeSubscription through track.
 * getUserInfoById and getGroups subscribe with plain actions outside that composite. Failures on
 * tracked requests are classified, logged and written to local files, while failures on the other
 * two are only logged. Callers use the single instance from getInstance.
 */
package com.bradatra.module.im.db;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.bradatra.app.App;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.FriendHome;
import com.bradatra.entites.FriendList;
import com.bradatra.entites.GroupInfo;
import com.bradatra.entites.GroupInfoWapper;
import com.bradatra.entites.GroupMemberWapper;
import com.bradatra.entites.PublicServiceInfo;
import com.bradatra.entites.PublicServiceInfoWapper;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.im.entites.GroupMember;
import com.bradatra.model.http.ApiClient;
import com.bradatra.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.http.RetrofitUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class IMRomoteManager {


    /**
     * Shared by all tracked requests. Once it is unsubscribed, subscribers from newSubscriber1
     * drop both results and errors.
     */
    private CompositeSubscription mCompositeSubscription;

    private static IMRomoteManager mInstance;

    /**
     * Private, so instances come only from getInstance, which creates the composite once for the
     * static instance.
     */
    private IMRomoteManager() {
        mCompositeSubscription = new CompositeSubscription();
    }

    public static IMRomoteManager getInstance() {
        // Creates the instance lazily. The lock is taken only while the instance is still null,
        // and the second check inside it stops two threads that both passed the first check from
        // creating two instances.
        if (mInstance == null) {
            synchronized (IMRomoteManager.class) {
                if (mInstance == null) {
                    mInstance = new IMRomoteManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 获取消息相关用户基本信息
     */
    public void getUserInfoById(String userId, final Action1<FriendHome> callback) {
        // This request is not tracked, so a failed call is only logged here instead of by
        // newSubscriber1, and the callback never runs.
        ApiClient.getApiService().getFriendsHome(userId)
                .compose(RetrofitUtil.getInstance().<BeanWapper<FriendHome>>applySchedulers())
                .subscribe(new Action1<BeanWapper<FriendHome>>() {
                    @Override
                    public void call(BeanWapper<FriendHome> friendHomeBeanWapper) {
                        callback.call(friendHomeBeanWapper.getLocalData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Logger.e("exception=" + e.toString());
                    }
                });
    }

    /**
     * 获取所有的好友列表
     */
    public void fetchFriends(final Action1<List<FriendInfo>> action1) {
        Subscription subscription = ApiClient.getApiService().getFriendsList()
                .compose(RetrofitUtil.<BeanWapper<FriendList>>getInstance().<BeanWapper<FriendList>>applySchedulers())
                .subscribe(newSubscriber1("im/getFriendsListV1", new Action1<BeanWapper<FriendList>>() {
                    @Override
                    public void call(BeanWapper<FriendList> friendInfo) {
                        // The payload's list is passed on as is, with no filtering here.
                        FriendList localData = friendInfo.getLocalData();
                        List<FriendInfo> list = localData.getList();
                        action1.call(list);
                    }
                }));

        track(subscription);
    }

    /**
     * 获取所有的公共号列表
     */
    public void fetchPublicServiceList(final Action1<List<PublicServiceInfo>> action1) {
        Subscription subscription = ApiClient.getApiService().getPublicServiceAccount()
                .compose(RetrofitUtil.<BeanWapper<PublicServiceInfoWapper>>getInstance().<BeanWapper<PublicServiceInfoWapper>>applySchedulers())
                .subscribe(newSubscriber1("im/getServiceAccountV1", new Action1<BeanWapper<PublicServiceInfoWapper>>() {
                    @Override
                    public void call(BeanWapper<PublicServiceInfoWapper> publicServiceInfoBeanWapper) {
                        PublicServiceInfoWapper localData = publicServiceInfoBeanWapper.getLocalData();
                        List<PublicServiceInfo> list = localData.getList();
                        action1.call(list);
                    }
                }));

        track(subscription);
    }

    /**
     * 获取群组列表
     */
    public void fetchGroupList(final Action1<List<GroupInfo>> action1) {
        Subscription subscription = ApiClient.getApiService().getGroupInfoList()
                .compose(RetrofitUtil.<BeanWapper<GroupInfoWapper>>getInstance().<BeanWapper<GroupInfoWapper>>applySchedulers())
                .subscribe(newSubscriber1("im/getGroupListV1", new Action1<BeanWapper<GroupInfoWapper>>() {
                    @Override
                    public void call(BeanWapper<GroupInfoWapper> infoBeanWapper) {
                        GroupInfoWapper localData = infoBeanWapper.getLocalData();
                        List<GroupInfo> list = localData.getList();
                        action1.call(list);
                    }
                }));

        track(subscription);


    }

    /**
     * Like getUserInfoById, this request is not tracked. Unlike getGroupMembers, it hands the
     * caller the whole GroupMemberWapper rather than its list.
     */
    public void getGroups(String groupId, final Action1<GroupMemberWapper> action1) {
        ApiClient.getApiService().getGroupMembers("" + groupId)

                .compose(RetrofitUtil.<BeanWapper<GroupMemberWapper>>getInstance().applySchedulers())
                .subscribe(new Action1<BeanWapper<GroupMemberWapper>>() {
                @Override
                public void call(BeanWapper<GroupMemberWapper> wapper) {
                    GroupMemberWapper info = wapper.getLocalData();
                    // A response whose payload is null ends here, so the caller's action never
                    // runs and hears of no failure.
                    if (info == null) return;
                    action1.call(info);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    Logger.e("exception=" + e.toString());
                }
            });
    }


    public void getGroupMembers(String groupId, final Action1<List<GroupMember>> action1) {
        Subscription subscription = ApiClient.getApiService().getGroupMembers(groupId)
                .compose(RetrofitUtil.<BeanWapper<GroupMemberWapper>>getInstance().<BeanWapper<GroupMemberWapper>>applySchedulers())
                .subscribe(newSubscriber1("im/getGroupInfoV1", new Action1<BeanWapper<GroupMemberWapper>>() {
                    @Override
                    public void call(BeanWapper<GroupMemberWapper> wapper) {
                        GroupMemberWapper info = wapper.getLocalData();
                        // Uses the same null guard as getGroups, but here the caller receives only
                        // the member list.
                        if (info == null) return;
                        action1.call(info.getList());
                    }
                }));
        // Because this request is tracked, unlike getGroups, its errors go through
        // newSubscriber1's classification and logging.
        track(subscription);
    }

    /**
     * Registers a request in the shared composite. When the returned subscription is a Subscriber,
     * it also attaches a cleanup action that removes the request from the composite once that
     * subscriber is unsubscribed, so finished requests do not stay in the composite.
     */
    private void track(final Subscription subscription) {
        // If the composite is already unsubscribed, add unsubscribes the new request at once.
        mCompositeSubscription.add(subscription);
        if (subscription instanceof Subscriber) {
            ((Subscriber<?>) subscription).add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    mCompositeSubscription.remove(subscription);
                }
            }));
        }
    }


    /**
     * Builds the Subscriber for tracked requests. onStart and onCompleted do nothing, onNext
     * forwards to the given action, and onError turns the failure into logs. apiName is used only
     * to label the local API log.
     */
    protected <T> Subscriber newSubscriber1(final String apiName,final Action1<? super T> onNext) {
        return new Subscriber<T>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Nothing is logged once the shared composite is unsubscribed.
                if (mCompositeSubscription.isUnsubscribed()) {
                    return;
                }
                // Maps the failure to an ApiError. An ApiError is kept as is, a socket timeout
                // becomes code 10001, malformed or invalid JSON 10002, a connect failure or
                // unknown host 10003, an HTTP error status 10006 and anything else 10004.
                ApiError apiError = null;
                if (e instanceof ApiError) {
                    apiError = (ApiError) e;
                } else if (e instanceof SocketTimeoutException) {
                    apiError = new ApiError(10001,
                        "网络连接超时，请稍后后重试");
                } else if (e instanceof MalformedJsonException || e instanceof JsonSyntaxException) {
                    apiError = new ApiError(10002,
                        "数据解析错误，请联系客服");

                    // Every branch except the ApiError and timeout branches also writes the
                    // failure under apiName through writeApiLogToLocal.
                    AppUtils.writeApiLogToLocal(App.getInstance(),apiName,e);
                } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                    apiError = new ApiError(10003,
                        "当前网络繁忙，请稍后后重试");

                    AppUtils.writeApiLogToLocal(App.getInstance(),apiName,e);

                } else if (e instanceof HttpException) {
                    apiError = new ApiError(10006,
                        "获取数据异常，请联系客服");

                    AppUtils.writeApiLogToLocal(App.getInstance(),apiName,e);
                } else {
                    apiError = new ApiError(10004,
                        "未知错误，请稍后重试或联系客服");

                    AppUtils.writeApiLogToLocal(App.getInstance(),apiName,e);
                }

                // The built ApiError is only logged here. No callback receives it, so the caller's
                // action never learns of the failure.
                Logger.e("exception=" + apiError.toString());

                String error;
                // The cause is preferred when present, so a wrapped failure logs its underlying
                // exception. For example, a SocketTimeoutException with no cause gives code 10001,
                // no local API log, and its own toString written to api_exception.txt.
                if(e.getCause() != null){
                    error = e.getCause().toString();
                    Logger.e("exception=" + e.getCause().toString());

                }else{
                    Logger.e("exception=" + e.toString());
                    error = e.toString();
                }

                AppUtils.writeEx(error,"api_exception.txt");
            }

            @Override
            public void onNext(T t) {
                // Results that arrive after the shared composite is unsubscribed are dropped
                // without calling the action.
                if (mCompositeSubscription.isUnsubscribed()) {
                    return;
                }
                onNext.call(t);
            }
        };
    }
}
