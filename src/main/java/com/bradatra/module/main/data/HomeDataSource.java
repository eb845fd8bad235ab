/*
 * Defines a home-page data source: an observable of wrapped HomeData per HomeDataType, a
 * synchronous cache check for that type, and a save that takes a wrapped response and returns
 * HomeData.
 */
package com.bradatra.module.main.data;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.HomeData;
import com.bradatra.enums.HomeDataType;

import rx.Observable;

public interface HomeDataSource {
    Observable<BeanWapper<HomeData>> getHomeData(HomeDataType name);
    boolean isLocalCache(HomeDataType name);

    HomeData save(HomeDataType name, BeanWapper<HomeData> beanWapper);
}
