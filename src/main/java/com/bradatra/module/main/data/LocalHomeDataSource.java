/*
 * Reads the current user's cached home-page data from the LitePal database. getHomeData looks up
 * the row matching the HomeDataType key and uid, parses its JSON into HomeData, clears the info of
 * weather modules and emits the result as local data in a BeanWapper, then completes. The read
 * runs on the IO scheduler and the item arrives on the Android main thread. isLocalCache uses the
 * same lookup, but on the calling thread.
 */
package com.bradatra.module.main.data;

import android.content.Context;

import com.google.gson.Gson;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.HomeData;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.LocalHomeData;
import com.bradatra.enums.HomeDataType;
import com.bradatra.enums.HomeModulesType;
import com.bradatra.module.login.data.BaseDataSource;
import com.bradatra.util.UserUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalHomeDataSource extends BaseDataSource implements HomeDataSource {

    public LocalHomeDataSource(Context context) {
        super(context);
    }

    @Override
    public Observable<BeanWapper<HomeData>> getHomeData(final HomeDataType homeDataType) {
        return Observable.create(new Observable.OnSubscribe<BeanWapper<HomeData>>() {
            @Override
            public void call(Subscriber<? super BeanWapper<HomeData>> subscriber) {
                LocalHomeData localHomeData = getData(homeDataType);
                if (localHomeData != null) {
                    HomeData homeData = new Gson().fromJson(localHomeData.getValue(), HomeData.class);
                    List<HomeModulesInfo> modules = homeData.getModules();
                    if (modules!=null && modules.size()>0){
                        for (HomeModulesInfo m : modules) {
                            // A module whose flag equals HomeModulesType.WEATHER's value keeps its
                            // place in the list but loses its stored info; other modules pass
                            // through unchanged.
                            if (m.getFlag().equals(HomeModulesType.WEATHER.getValue())){
                                m.setInfo(null);
                            }
                        }
                    }
                    BeanWapper<HomeData> wapper = new BeanWapper<>();
                    wapper.setLocalData(homeData);
                    subscriber.onNext(wapper);
                    subscriber.onCompleted();
                } else {
                    // With no cached row one null item is still emitted before completion, so
                    // subscribers must handle a null BeanWapper.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the first LocalHomeData whose key column equals the type's key, quoted as text, and
     * whose uid equals UserUtil.getUid(), inserted unquoted; null when no row matches.
     */
    private LocalHomeData getData(HomeDataType homeDataType) {
        return DataSupport.where("key = '" + homeDataType.getKey() + "' and uid = " + UserUtil.getUid()).findFirst(LocalHomeData.class);
    }

    @Override
    public boolean isLocalCache(HomeDataType name) {
        // Runs the query synchronously on the caller's thread, unlike getHomeData.
        return getData(name) != null;
    }

    @Override
    public HomeData save(HomeDataType name, BeanWapper<HomeData> beanWapper) {
        return null;
    }
}
