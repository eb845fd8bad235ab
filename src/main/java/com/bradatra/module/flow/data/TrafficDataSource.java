/*
 * Contract for getting yesterday's flow usage as an observable wrapped result.
 */
package com.bradatra.module.flow.data;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.YesterdayFlow;

import rx.Observable;

public interface TrafficDataSource {

    Observable<BeanWapper<YesterdayFlow>> getYesterdayFlow(int showDialog);
}
