/*
 * Contract for a source of the user's flow info, delivered as an observable wrapped GlobalData.
 */
package com.bradatra.module.flow.mvp;

import com.bradatra.entites.BeanWapper;
import com.rennolix.library.http.entities.GlobalData;

import rx.Observable;

public interface LeftFlowDataSource {


    Observable<BeanWapper<GlobalData>> getLeftFlow();
}
