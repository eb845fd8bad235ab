/*
 * A single source of the flow package list as an RxJava Observable of a wrapped FlowComboBean; the
 * local, remote and repository classes all implement it.
 */
package com.bradatra.module.recharge.data;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.FlowComboBean;

import rx.Observable;

public interface RechargeDataSource {

    Observable<BeanWapper<FlowComboBean>> getFlowPackageList();
}
