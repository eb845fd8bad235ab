/*
 * Picks which typhoon source serves a request and returns that source's Observable unchanged. The
 * local source is used only when no refresh is asked for and WeatherUtil reports that no update is
 * due; every other case goes to the remote source, which also stores what it fetches.
 */
package com.bradatra.module.weather.data;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.module.login.data.BaseDataSource;
import com.bradatra.module.weather.WeatherUtil;

import rx.Observable;

public class TypehoonDataRepository extends BaseDataSource implements TypehoonDataSource {


    private TypehoonDataSource mLocalTypehoonDataSource;
    private TypehoonDataSource mRemoteTypehoonDataSource;

    public TypehoonDataRepository(Context context, LocalTypehoonDataSource tasksLocalDataSource, RemoteTypehoonDataSource tasksRemoteDataSource) {
        super(context);
        this.mLocalTypehoonDataSource = tasksLocalDataSource;
        this.mRemoteTypehoonDataSource = tasksRemoteDataSource;
    }


    @Override
    public Observable<BeanWapper<TyphoonInfo>> getTyphoonInfo(boolean mRefresh) {
        // For example, refresh=false with no pending update goes local; refresh=true always goes
        // remote, whatever WeatherUtil reports.
        if (!mRefresh && !WeatherUtil.isUpdateTypehoonInfo()) {
            return mLocalTypehoonDataSource.getTyphoonInfo(mRefresh);
        } else {
            return mRemoteTypehoonDataSource.getTyphoonInfo(mRefresh);
        }
    }
}
