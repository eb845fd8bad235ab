/*
 * Loads the home screen modules shown to a user who is not logged in, first from the local cache
 * and then from the network, and puts a cached weather description into the weather module before
 * handing the list to the view. getData drives the chain: the first call reads the local source,
 * whose callback always goes on to the remote source, and each remote success saves the data and
 * then asks for typhoon and weather info without forcing. Both sources are created lazily, and
 * each keeps a single live subscription that is removed before a new request starts.
 */
package com.bradatra.module.login.presenter;

import android.support.annotation.NonNull;

import com.bradatra.Injection.Injection;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.CacheHomeWeatherInfo;
import com.bradatra.entites.HomeData;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.HomeWeatherInfo;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.enums.HomeDataType;
import com.bradatra.enums.HomeModulesType;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.contract.UnLoginContract;
import com.bradatra.module.main.data.HomeDataSource;
import com.bradatra.module.main.data.LocalHomeDataSource;
import com.bradatra.module.main.data.RemoteHomeSource;
import com.bradatra.module.weather.WeatherUtil;
import com.bradatra.module.weather.data.TypehoonDataSource;
import com.rennolix.library.http.RetrofitUtil;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class UnLoginPresenter extends AbsPresenter<UnLoginContract.View> implements UnLoginContract
        .Presenter {
    private final TypehoonDataSource mDataSource;
    private HomeDataSource mRemoteSource;
    /**
     * These hold the current local and remote requests, so a repeated load can cancel the earlier
     * one before subscribing again.
     */
    private Subscription mLocalSubscribe;
    private Subscription mRemoteSubscribe;
    private HomeDataSource mLocalSource;
    // first load shows the local cache before going to the network
    private boolean isFirst = true;

    public UnLoginPresenter(@NonNull UnLoginContract.View view) {
        super(view);
        mDataSource = Injection.provideTypehoonDataSource(mContext);
    }

    @Override
    public void getData() {
        // Only the first call goes through the local cache. The local callback then starts the
        // network load itself, so the network is not requested twice from here.
        if (isFirst) {
            isFirst = false;
            getDataFromLocal();
        } else {
            getDataFromNetwork();
        }
    }

    @Override
    public void getTyphoonInfo(boolean isForce) {
        // The typhoon result is requested through the shared subscriber, and its callback hands
        // nothing to the view.
        addSubscribe(mDataSource.getTyphoonInfo(isForce).subscribe(newSubscriber
                ("weather/getTyphoonInfoV1", new Action1<BeanWapper<TyphoonInfo>>() {
                    @Override
                    public void call(BeanWapper<TyphoonInfo> info) {
                    }
                })));
    }

    @Override
    public void getWeatherInfo(boolean isForce) {
        if (!WeatherUtil.isSubscibeWeather()) {//未订阅天气
            return;
        }
        if (!isForce) {//使用缓存
            HomeWeatherInfo weatherInfo = getWeather();
            if (null != weatherInfo) {
                mView.onWeatherInfo(weatherInfo);
                return;
            }
        }
        // When forced, or when no usable cache exists, the weather is requested, stored and then
        // read back through the cache. This gives the view the same HomeWeatherInfo form as the
        // cached path.
        addSubscribe(ApiClient.getApiService().getHomeWeatherInfo().compose(RetrofitUtil
                .getInstance()
                .applySchedulers()).subscribe(newSubscriber("weather/getInfoV1", new
                Action1<BeanWapper<HomeWeatherInfo>>() {
            @Override
            public void call(BeanWapper<HomeWeatherInfo> wapper) {
                HomeWeatherInfo weather = wapper.getLocalData();
                if (weather != null) {
                    WeatherUtil.saveHomeWeatherInfo(weather);
                    CacheHomeWeatherInfo info = WeatherUtil.getHomeWeatherInfo();
                    HomeWeatherInfo weatherInfo = WeatherUtil.getHomeWeatherInfo(info);
                    mView.onWeatherInfo(weatherInfo);
                }
            }
        })));
    }

    //获取本地缓存的天气信息
    private HomeWeatherInfo getWeather() {
        // A cached record is returned only when it converts to a non-null value and
        // WeatherUtil.isRefreshHomeWeather accepts it. Otherwise the method returns null, which
        // sends getWeatherInfo to the network and leaves callBack's modules without weather text.
        CacheHomeWeatherInfo info = WeatherUtil.getHomeWeatherInfo();
        HomeWeatherInfo weatherInfo = WeatherUtil.getHomeWeatherInfo(info);
        if (null != weatherInfo && WeatherUtil.isRefreshHomeWeather(info)) {
            return weatherInfo;
        }
        return null;
    }


    private void getDataFromLocal() {
        if (mLocalSource == null) {
            mLocalSource = new LocalHomeDataSource(mContext);
        }
        // Cancelling the earlier local request keeps one callback chain alive, so a repeated load
        // does not deliver the cached data and start the network twice.
        removeSubscription(mLocalSubscribe);
        mLocalSubscribe = mLocalSource.getHomeData(HomeDataType.UNLOGIN)
                .subscribe(new Action1<BeanWapper<HomeData>>() {
                    @Override
                    public void call(BeanWapper<HomeData> wapper) {
                        if (wapper != null) {//本地有缓存
                            callBack(wapper.getLocalData());
                        }
                        // The network load runs whether or not a cache was found, so the cached
                        // list serves only as an early display.
                        getDataFromNetwork();
                    }
                });
        addSubscribe(mLocalSubscribe);
    }

    @Override
    public boolean isLocalCache(HomeDataType type) {
        if (mLocalSource == null) {
            mLocalSource = new LocalHomeDataSource(mContext);
        }
        return mLocalSource.isLocalCache(type);
    }

    @Override
    public boolean isShowDialog() {
        return false;
    }

    private void getDataFromNetwork() {
        if (mRemoteSource == null) {
            mRemoteSource = new RemoteHomeSource(mContext);
        }
        removeSubscription(mRemoteSubscribe);
        mRemoteSubscribe = mRemoteSource.getHomeData(HomeDataType.UNLOGIN)
                .subscribe(newSubscriber("recommend/getAppHomeV1", new Action1<BeanWapper<HomeData>>() {
                    @Override
                    public void call(BeanWapper<HomeData> wapper) {
                        // The remote source stores the response under the UNLOGIN type and returns
                        // the HomeData that is then shown.
                        HomeData data = mRemoteSource.save(HomeDataType.UNLOGIN, wapper);
                        callBack(data);

                        getTyphoonInfo(false);
                        getWeatherInfo(false);
                    }
                }, false));
        addSubscribe(mRemoteSubscribe);
    }

    private void callBack(HomeData data) {
        List<HomeModulesInfo> modulesInfos = data.getModules();
        HomeWeatherInfo info = getWeather();
        if (info != null) {
            // Only the first module whose flag maps to WEATHER gets the description, because the
            // loop stops there.
            for (HomeModulesInfo modulesInfo : modulesInfos) {
                HomeModulesType modulesType = HomeModulesType.getModulesType
                        (modulesInfo.getFlag());
                if (modulesType == HomeModulesType.WEATHER) {
                    modulesInfo.setWeatherDes(info.getTitle());
                    break;
                }
            }
        }
        // The view is checked before the list is delivered, since it may be null when a request
        // completes.
        if (mView != null) {
            mView.onLoadSuccessed(modulesInfos);
        }

    }


}
