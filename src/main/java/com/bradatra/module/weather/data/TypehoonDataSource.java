/*
 * Contract for getting wrapped TyphoonInfo as an Observable, with a flag requesting a refresh.
 */
package com.bradatra.module.weather.data;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.TyphoonInfo;

import rx.Observable;

public interface TypehoonDataSource {
    Observable<BeanWapper<TyphoonInfo>> getTyphoonInfo(boolean refresh);
}
