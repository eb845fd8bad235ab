/*
 * Fetches weather of the given type from the API and writes each received payload into the local
 * cache as a side effect, so the local source can serve it on a later call.
 */
package com.bradatra.module.weather.mvp;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.WeatherInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.data.BaseDataSource;
import com.bradatra.module.weather.WeatherUtil;
import com.rennolix.library.http.RetrofitUtil;

import rx.Observable;
import rx.functions.Action1;

public class WeatherRemote extends BaseDataSource implements WeatherDataSource {

    public WeatherRemote(Context context) {
        super(context);
    }

    @Override
    public Observable<BeanWapper<WeatherInfo>> getWeatherInfo(int type) {
        return ApiClient.getApiService()
                .getWeather(type)
                .compose(RetrofitUtil.getInstance().<WeatherInfo>applySchedulers())
                .doOnNext(new Action1<BeanWapper<WeatherInfo>>() {
                    @Override
                    public void call(BeanWapper<WeatherInfo> wapper) {
                        // Runs for each wrapper before downstream subscribers receive it. Whatever
                        // getLocalData returns is handed to the cache unchecked.
                        WeatherUtil.save(mContext, wapper.getLocalData());
                    }
                });
    }

}
