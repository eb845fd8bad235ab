/*
 * Chooses, per request, between the injected local and remote weather sources based on how fresh
 * the cache is. When WeatherUtil reports that the cache is from today, only the local source is
 * used. Otherwise a cached copy, if one exists, is emitted first and the remote result follows,
 * which also refreshes the cache. With no cached copy, only the remote source is queried.
 */
package com.bradatra.module.weather.mvp;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.WeatherInfo;
import com.bradatra.module.login.data.BaseDataSource;
import com.bradatra.module.weather.WeatherUtil;

import rx.Observable;

public class WeatherRepository extends BaseDataSource implements WeatherDataSource {

    private WeatherDataSource mWeatherRemote;
    private WeatherDataSource mWeatherLocal;

    public WeatherRepository(Context context, WeatherDataSource remote, WeatherDataSource local) {
        super(context);

        this.mWeatherRemote = remote;
        this.mWeatherLocal = local;
    }

    @Override
    public Observable<BeanWapper<WeatherInfo>> getWeatherInfo(int type) {
        Observable<BeanWapper<WeatherInfo>> source;
        boolean same = WeatherUtil.isSameDay(mContext);
        if (same) {//本地数据与当前时间是同一天,直接取本地的数据
            source = mWeatherLocal.getWeatherInfo(type);
        } else {//本地数据不更新,先取出本地数据显示，再從服务器端获取最新数据
            WeatherInfo info = WeatherUtil.get(mContext);
            if (info != null) {
                // concat subscribes to the remote source only after the local one completes, so
                // the view receives the stale copy first and the fresh one second.
                source = Observable.concat(mWeatherLocal.getWeatherInfo(type), mWeatherRemote.getWeatherInfo(type));
            } else {
                source = mWeatherRemote.getWeatherInfo(type);
            }
        }

        return source;
    }

}
