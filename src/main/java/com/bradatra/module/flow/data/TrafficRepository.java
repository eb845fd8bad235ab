/*
 * Chooses between a remote and a local source of yesterday's flow usage on each call, based on the
 * value TrafficUtil has stored on the device.
 */
package com.bradatra.module.flow.data;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.YesterdayFlow;
import com.bradatra.module.flow.TrafficUtil;
import com.bradatra.module.login.data.BaseDataSource;

import rx.Observable;

public class TrafficRepository extends BaseDataSource implements TrafficDataSource {


    private TrafficDataSource mRemoteDataSource;
    private TrafficDataSource mLocalDataSource;


    public TrafficRepository(Context context, TrafficDataSource dataSource, TrafficDataSource localDataSource) {
        super(context);
        mRemoteDataSource = dataSource;
        mLocalDataSource = localDataSource;
    }

    @Override
    public Observable<BeanWapper<YesterdayFlow>> getYesterdayFlow(int showDialog) {

        YesterdayFlow yesterdayFlow = TrafficUtil.getYesterdayFlow(mContext);

        TrafficDataSource sourer;
        // The server is asked when nothing is stored yet or when the stored value reports
        // isRefresh(). Otherwise the stored value is served without a request.
        if (yesterdayFlow == null || yesterdayFlow.isRefresh()) {
            sourer = mRemoteDataSource;
        } else {
            sourer = mLocalDataSource;
        }
        return sourer.getYesterdayFlow(showDialog);
    }
}
