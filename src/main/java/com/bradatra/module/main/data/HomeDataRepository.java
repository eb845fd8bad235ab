/*
 * Joins a local and a remote HomeDataSource supplied by the caller, so one getHomeData call yields
 * the cached data first and the server data after it.
 */
package com.bradatra.module.main.data;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.HomeData;
import com.bradatra.enums.HomeDataType;
import com.bradatra.module.login.data.BaseDataSource;

import rx.Observable;

public class HomeDataRepository extends BaseDataSource implements HomeDataSource {

    private HomeDataSource mRemoteData;
    private HomeDataSource mLocalData;

    public HomeDataRepository(Context context, HomeDataSource localData, HomeDataSource remoteData) {
        super(context);
        mRemoteData = remoteData;
        mLocalData = localData;
    }

    @Override
    public Observable<BeanWapper<HomeData>> getHomeData(HomeDataType homeDataType) {
        // concat subscribes to the remote observable only after the local one completes, so a
        // local error ends the stream before any request is made; with LocalHomeDataSource the
        // first item is null when nothing is cached.
        return Observable.concat(mLocalData.getHomeData(homeDataType), mRemoteData.getHomeData(homeDataType));
    }

    @Override
    public boolean isLocalCache(HomeDataType name) {
        return false;
    }

    @Override
    public HomeData save(HomeDataType name, BeanWapper<HomeData> beanWapper) {
        return null;
    }
}
