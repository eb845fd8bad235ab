/*
 * Supplies weather info as an RxJava Observable, taking a cache time value.
 */
package com.bradatra.module.weather.mvp;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.WeatherInfo;

import rx.Observable;

public interface WeatherDataSource {

    Observable<BeanWapper<WeatherInfo>> getWeatherInfo(int cacheTime);
}
