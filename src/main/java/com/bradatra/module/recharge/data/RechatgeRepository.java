/*
 * Combines a local and a remote source of the flow package list. It subscribes to the local one
 * first and to the remote one only if no local item passes the filter. The result is the first
 * wrapper whose bean is non-null and whose isUpToDate is false.
 */
package com.bradatra.module.recharge.data;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.FlowComboBean;

import rx.Observable;
import rx.functions.Func1;

public class RechatgeRepository implements RechargeDataSource {

    private RechargeDataSource mRemoteDataSource;
    private RechargeDataSource mLocalDataSource;

    public RechatgeRepository(RechargeDataSource remoteDataSource, RechargeDataSource localDataSource) {
        this.mRemoteDataSource = remoteDataSource;
        this.mLocalDataSource = localDataSource;
    }

    @Override
    public Observable<BeanWapper<FlowComboBean>> getFlowPackageList() {
        // concat subscribes in sequence: the remote source is subscribed only after the local one
        // completes without an accepted item, and first unsubscribes once an item matches. If
        // neither source emits a match, first ends with an error.
        return Observable.concat(
                mLocalDataSource.getFlowPackageList(),
                mRemoteDataSource.getFlowPackageList())
                .first(new Func1<BeanWapper<FlowComboBean>, Boolean>() {
                    @Override
                    public Boolean call(BeanWapper<FlowComboBean> wapper) {
                        FlowComboBean data = wapper.getLocalData();
                        // For example, a local wrapper holding null fails; the remote item is then
                        // checked, and it is accepted if its bean is non-null and isUpToDate
                        // returns false.
                        return null != data && !data.isUpToDate();
                    }
                });
    }
}
