/*
 * Fetches the user's flow info from the server with the shared scheduler transformer applied. It
 * stores nothing, so callers such as FlowChartPresenter keep their own cache.
 */
package com.bradatra.module.flow.mvp;

import android.content.Context;

import com.bradatra.entites.BeanWapper;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.data.BaseDataSource;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.http.entities.GlobalData;

import rx.Observable;

public class LeftFlowRemoteDataSource extends BaseDataSource implements LeftFlowDataSource {
    public LeftFlowRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public Observable<BeanWapper<GlobalData>> getLeftFlow() {
        return ApiClient.getApiService()
                .getFlowInfo()
                .compose(RetrofitUtil.getInstance().applySchedulers());
    }
}
