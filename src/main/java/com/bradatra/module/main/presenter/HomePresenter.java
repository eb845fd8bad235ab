/*
 * Presenter for the home screen that shows home modules from a local cache, then from the network,
 * and afterwards chains the flow, weather-subscription, typhoon and weather requests. Module
 * picture URLs are swapped for local resources on an IO thread, and fresh cached weather text is
 * put on the weather module before the view gets the list. State shared between calls: isFirst
 * picks cache or network in getData, isPushSuccessed stops repeat token uploads, and the two load
 * subscriptions are cancelled before a new load. Each request is registered with addSubscribe, and
 * most request methods clear isShowDialog first.
 */
package com.bradatra.module.main.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.Injection.Injection;
import com.bradatra.app.App;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.AppConfigInfo;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.CacheHomeWeatherInfo;
import com.bradatra.entites.HomeData;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.HomeWeatherInfo;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.entites.UserAuthStatus;
import com.bradatra.entites.UserInfo;
import com.bradatra.entites.VoipConfigInfo;
import com.bradatra.enums.EUserStatus;
import com.bradatra.enums.HomeDataType;
import com.bradatra.enums.HomeModulesType;
import com.bradatra.enums.OnePlusNInfo;
import com.bradatra.event.RequestWeatherListEvent;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.main.contract.HomeContract1;
import com.bradatra.module.main.data.HomeDataSource;
import com.bradatra.module.main.data.LocalHomeDataSource;
import com.bradatra.module.main.data.RemoteHomeSource;
import com.bradatra.module.weather.WeatherUtil;
import com.bradatra.module.weather.data.TypehoonDataSource;
import com.bradatra.util.PullParse;
import com.bradatra.util.UserUtil;
import com.bradatra.util.VoipUtil;
import com.lib.utils.event.BusProvider;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.http.entities.BaseResponseData;
import com.rennolix.library.http.entities.GlobalData;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomePresenter extends AbsPresenter<HomeContract1.View> implements HomeContract1.Presenter {
    /**
     * Created lazily by getDataFromLocal or isLocalCache, so both work with the same instance.
     */
    private HomeDataSource mLocalSource;
    private HomeDataSource mRemoteSource;
    /**
     * Kept so that a new load can cancel the one still running through removeSubscription before
     * it starts.
     */
    private Subscription mLocalSubscribe;
    private Subscription mRemoteSubscribe;
    /**
     * Only the first getData call reads the cache; every later call goes straight to the network.
     */
    private boolean isFirst = true;
    /**
     * Set to the time of the last successful flow-info response.
     */
    private long mLastRequestTime;
    private final TypehoonDataSource mDataSource;
    /**
     * Kept only in memory, so a new presenter instance uploads the push token again.
     */
    private boolean isPushSuccessed;

    public HomePresenter(@NonNull HomeContract1.View view) {
        super(view);
        // Uses mContext, which is available here only because super(view) has already run.
        mDataSource = Injection.provideTypehoonDataSource(mContext);
    }

    @Override
    public void getFlowInfo() {
        // If the user is not checked, no request is sent and the view gets no flow callback.
        if (!UserUtil.isUserChceked()) {
            return;
        }
        isShowDialog = false;
        addSubscribe(ApiClient.getApiService().getFlowInfo().compose(RetrofitUtil.getInstance().<BeanWapper<GlobalData>>applySchedulers())
                .subscribe(this.<BeanWapper<GlobalData>>newSubscriber("user/getFlowInfoV1", new Action1<BeanWapper<GlobalData>>() {
                    @Override
                    public void call(BeanWapper<GlobalData> wapper) {
                        // The flow data is stored on the App instance and the time recorded before
                        // the view is told, so both stay updated even if the view call fails.
                        App.getInstance().mUserFlow = wapper.getLocalData();
                        mLastRequestTime = System.currentTimeMillis();
                        // Any exception from reading the remaining flow or from the view callback
                        // is caught and dropped.
                        try {
                            mView.onUserFlowInfo(wapper.getLocalData().getFlowLeft());
                        } catch (Exception e) {

                        }
                    }
                })));

    }

    @Override
    public void pushToken() {
        isShowDialog = false;
        // Only one successful upload is made per presenter instance.
        if (isPushSuccessed)
            return;
        final String token = MiPushClient.getRegId(mContext);
        // Without a registration id the method returns without setting the flag, so a later call
        // tries again.
        if (TextUtils.isEmpty(token))
            return;
        addSubscribe(ApiClient.getApiService().pushToken("xiaomi", token).compose(RetrofitUtil.getInstance()
                .<BeanWapper<com.bradatra.entites.Void>>applySchedulers())
                .subscribe(this.<BeanWapper<com.bradatra.entites.Void>>newSubscriber("foundation/setMobilePushTokenV1"
                        , new Action1<BeanWapper<com.bradatra.entites.Void>>() {
                            @Override
                            public void call(BeanWapper<com.bradatra.entites.Void> voidBeanWapper) {
                                // The flag and the saved token marker are set only after the
                                // server accepts the token.
                                isPushSuccessed = true;
                                UserUtil.setPushMiToken();
                            }
                        }, false)));
    }

    @Override
    public void update(String version) {
        if (TextUtils.isEmpty(version))
            return;
        isShowDialog = false;
        // The time of the last startup is sent together with the app version.
        final long dStartLastTime = UserUtil.getDStartLastTime();
        addSubscribe(ApiClient.getApiService().doStartup(version, dStartLastTime)
                .compose(RetrofitUtil.getInstance().<BeanWapper<AppConfigInfo>>applySchedulers())
                .subscribe(this.<BeanWapper<AppConfigInfo>>newSubscriber("foundation/doStartupV1",
                        new Action1<BeanWapper<AppConfigInfo>>() {
                            @Override
                            public void call(BeanWapper<AppConfigInfo> wapper) {
                                // The VoIP settings are applied first, then the whole config is
                                // saved, and only then is the view notified with it.
                                VoipConfigInfo voip = wapper.getLocalData().getVoip();
                                VoipUtil.updateVOIP(mContext, voip);
                                UserUtil.saveConfigs(wapper.getLocalData());
                                mView.onUpdate(wapper.getLocalData());
                            }
                        }, false)));

    }

    @Override
    public void getData() {
        isShowDialog = false;
        // On the first call the cache is shown and getDataFromLocal starts the network load
        // itself, so both branches end in a network request.
        if (isFirst) {
            isFirst = false;
            getDataFromLocal();
        } else {
            getDataFromNetwork();
        }
    }

    @Override
    public void getRealnameAuthStatusV1() {
        final UserInfo userInfo = UserUtil.getUserInfo(mContext);
        // The request is made only while the check status is PROPRESS; any other status returns at
        // once.
        if (userInfo.getCheckStatus() != EUserStatus.PROPRESS)
            return;
        // Adding an empty string turns the numeric uid into the string the API takes.
        addSubscribe(ApiClient.getApiService().getRealnameAuthStaus(userInfo.getUid()+"").compose(RetrofitUtil.getInstance().<BeanWapper<UserAuthStatus>>applySchedulers())
                        .subscribe(this.<BeanWapper<UserAuthStatus>>newSubscriber("user/getRealnameAuthStatusV1", new Action1<BeanWapper<UserAuthStatus>>() {
                            @Override
                            public void call(BeanWapper<UserAuthStatus> userAuthStatusBeanWapper) {
                                UserAuthStatus localData = userAuthStatusBeanWapper.getLocalData();
                                // The four returned fields are copied into the UserInfo read
                                // before the request, and that object is saved whole.
                                userInfo.setCheckStatus(localData.getCheckStatus());
                                userInfo.setIdCard(localData.getIdCard());
                                userInfo.setAge(localData.getAge());
                                userInfo.setRealName(localData.getRealName());
                                UserUtil.saveUserInfo(mContext, userInfo);
                            }
                        }))
                );
    }

    @Override
    public void setSubscribe() {
        UserInfo userInfo = UserUtil.getUserInfo(mContext);
        // A user who has already subscribed to weather sends nothing.
        if (userInfo.isSubscribeWeather())
            return;
        // The ids are sent comma-joined, for example [3, 7] becomes "3,7".
        final List<Integer> weatherAlreadyIds = WeatherUtil.getWeatherAlreadyIds(4,-1);
        // With no ids to send, no request is made.
        if (weatherAlreadyIds == null || weatherAlreadyIds.size() <= 0)
            return;
        String ids = TextUtils.join(",", weatherAlreadyIds);
        addSubscribe(ApiClient.getApiService().setWeatherSubscribe(ids).compose(RetrofitUtil.getInstance().<BaseResponseData>applySchedulers())
                .subscribe(this.<BaseResponseData>newSubscriber("weather/setSubscribeV1", new Action1<BaseResponseData>() {
                    @Override
                    public void call(BaseResponseData data) {
                        // After the server accepts, the event is posted first and then the ids are
                        // saved locally.
                        BusProvider.getInstance().post(new RequestWeatherListEvent());
                        WeatherUtil.saveAlreadyIds2Local(weatherAlreadyIds);
                    }
                }))
        );
    }

    private void getDataFromLocal() {
        if (mLocalSource == null)
            mLocalSource = new LocalHomeDataSource(mContext);
        // Cancels a local load that is still pending, so only one is ever in progress.
        removeSubscription(mLocalSubscribe);
        mLocalSubscribe = mLocalSource.getHomeData(HomeDataType.LOGINED).subscribe(
                new Action1<BeanWapper<HomeData>>() {
                    @Override
                    public void call(BeanWapper<HomeData> homeDataBeanWapper) {
                        // A null wrapper skips drawing, but the network load still starts.
                        if(homeDataBeanWapper != null){
                            callBack(homeDataBeanWapper.getLocalData());
                        }
                        // Because the network load starts inside this callback, it runs once for
                        // each item the local source emits, and not at all if it emits none.
                        getDataFromNetwork();
                    }
                });
        addSubscribe(mLocalSubscribe);
    }

    private void getDataFromNetwork() {
        if (mRemoteSource == null)
            mRemoteSource = new RemoteHomeSource(mContext);
        removeSubscription(mRemoteSubscribe);
        mRemoteSubscribe = mRemoteSource.getHomeData(HomeDataType.LOGINED)
                .subscribe(
                        newSubscriber("recommend/getAppHomeV1", new Action1<BeanWapper<HomeData>>() {
                            @Override
                            public void call(BeanWapper<HomeData> homeDataBeanWapper) {
                                // The response is saved and the HomeData that save returns is
                                // drawn; then flow, subscription, typhoon and weather requests
                                // follow in that order, with false so weather may come from a
                                // fresh cache.
                                HomeData data = mRemoteSource.save(HomeDataType.LOGINED, homeDataBeanWapper);
                                callBack(data);
                                getFlowInfo();
                                setSubscribe();
                                getTyphoonInfo(false);
                                getWeatherInfo(false);
                            }
                        })
                );
        addSubscribe(mRemoteSubscribe);
    }

    /**
     * Sends the home modules to the view after the picture URLs are changed in place on an IO
     * thread and the weather text is set on the main thread.
     */
    private void callBack(final HomeData homeData) {
        addSubscribe(
                Observable.create(new Observable.OnSubscribe<List<HomeModulesInfo>>() {
                    @Override
                    public void call(Subscriber<? super List<HomeModulesInfo>> subscriber) {
                        // homeData and its module list must not be null here; the modules are
                        // changed in place, not copied.
                        List<HomeModulesInfo> modules = homeData.getModules();
                        for (HomeModulesInfo item : modules) {
                            List<OnePlusNInfo> info = item.getInfo();
                            if (info != null && info.size() > 0) {
                                for (OnePlusNInfo sonItem : info) {
                                    // A non-empty local resource replaces the remote picture URL;
                                    // an empty result leaves the URL as it is.
                                    String localResource = PullParse.getHomeResource(mContext, sonItem.getPicUrl());
                                    if (!TextUtils.isEmpty(localResource))
                                        sonItem.setPicUrl(localResource);
                                }
                            }
                        }
                        subscriber.onNext(modules);
                        subscriber.onCompleted();
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<List<HomeModulesInfo>>() {
                            @Override
                            public void call(List<HomeModulesInfo> infos) {
                                // Weather text goes only on the first module whose flag maps to
                                // WEATHER, and the list is delivered right then; with no fresh
                                // weather or no such module the list is delivered unchanged.
                                HomeWeatherInfo weather = getWeather();
                                if (weather != null) {
                                    for (HomeModulesInfo info : infos) {
                                        if (HomeModulesType.getModulesType(info.getFlag()) == HomeModulesType.WEATHER) {
                                            info.setWeatherDes(weather.getTitle());
                                            mView.onLoadSuccessed(infos);
                                            return;
                                        }
                                    }
                                }
                                mView.onLoadSuccessed(infos);
                            }
                        })
        );
    }

    /**
     * Reads the cached weather and returns it only when it is non-null and isRefreshHomeWeather
     * accepts the cached bean; in all other cases it returns null.
     */
    private HomeWeatherInfo getWeather() {
        CacheHomeWeatherInfo bean = WeatherUtil.getHomeWeatherInfo();
        HomeWeatherInfo weatherInfo = WeatherUtil.getHomeWeatherInfo(bean);
        if (weatherInfo != null && WeatherUtil.isRefreshHomeWeather(bean))
            return weatherInfo;
        return null;
    }

    @Override
    public void getTyphoonInfo(boolean isEvent) {
        // The success action is empty, so this call gives the view no data directly.
        addSubscribe(mDataSource.getTyphoonInfo(isEvent).subscribe(
                this.<BeanWapper<TyphoonInfo>>newSubscriber("weather/getTyphoonInfoV1", new Action1<BeanWapper<TyphoonInfo>>() {
                    @Override
                    public void call(BeanWapper<TyphoonInfo> typhoonInfoBeanWapper) {
                    }
                })));
    }

    /**
     * Never set to true in this class; request methods clear it, and the view reads it through
     * isShowDialog().
     */
    private boolean isShowDialog;

    @Override
    public void getWeatherInfo(boolean onlyReq) {
        // If the user has no weather subscription, nothing is shown or requested.
        if (!WeatherUtil.isSubscibeWeather())
            return;
        isShowDialog = false;
        // With onlyReq false, fresh cached weather is shown and no request is made; with onlyReq
        // true the network is always asked.
        if (!onlyReq) {
            HomeWeatherInfo weatherInfo = getWeather();
            if (weatherInfo != null) {
                mView.onWeatherInfo(weatherInfo);
                return;
            }
        }
        addSubscribe(ApiClient.getApiService().getHomeWeatherInfo().compose(RetrofitUtil.getInstance().<BeanWapper<HomeWeatherInfo>>applySchedulers())
                .subscribe(this.<BeanWapper<HomeWeatherInfo>>newSubscriber("weather/getInfoV1", new Action1<BeanWapper<HomeWeatherInfo>>() {
                    @Override
                    public void call(BeanWapper<HomeWeatherInfo> wapper) {
                        HomeWeatherInfo localData = wapper.getLocalData();
                        if(localData != null){
                            // The response is saved and then read back through the same cache
                            // conversion, so the view gets weather in the same form as on the
                            // cached path.
                            WeatherUtil.saveHomeWeatherInfo(localData);
                            CacheHomeWeatherInfo cacheHomeWeatherInfo = WeatherUtil.getHomeWeatherInfo();
                            HomeWeatherInfo homeWeatherInfo = WeatherUtil.getHomeWeatherInfo(cacheHomeWeatherInfo);
                            mView.onWeatherInfo(homeWeatherInfo);
                        }
                    }
                }))
        );
    }

    @Override
    public boolean isLocalCache(HomeDataType type) {
        // Creates the same lazily built local source that getDataFromLocal uses, if it does not
        // exist yet.
        if (mLocalSource == null)
            mLocalSource = new LocalHomeDataSource(mContext);
        return mLocalSource.isLocalCache(type);
    }

    @Override
    public boolean isShowDialog() {
        return isShowDialog;
    }
}
