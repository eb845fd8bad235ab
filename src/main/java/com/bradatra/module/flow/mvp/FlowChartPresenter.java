/*
 * Loads the data for the flow chart screen: usage statistics, the user's flow info and the package
 * usage list, each through its own request and view callback. Statistics are cached in a static
 * list shared by every instance, and flow info in a field on the App instance. A cached value can
 * therefore reach the view before a request, or instead of one. The two cached queries also set
 * the flag returned by isShowDialog.
 */
package com.bradatra.module.flow.mvp;

import android.support.annotation.NonNull;

import com.bradatra.app.App;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanListWapper;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.FlowStatistics;
import com.bradatra.entites.UserComboInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.flow.UserFlowInfoEvent;
import com.lib.utils.event.BusProvider;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.http.entities.GlobalData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class FlowChartPresenter extends AbsPresenter<FlowChartContract.View>
        implements FlowChartContract.Presenter {

    /**
     * Shared across instances until clear() or a refreshing query empties it. While it is
     * non-empty, queries are answered without a network call.
     */
    public static List<FlowStatistics> mFlowStatisticses = new ArrayList<>();

    private LeftFlowRemoteDataSource mRemoteDataSource;

    private boolean isShowDialog;

    public FlowChartPresenter(@NonNull FlowChartContract.View view) {
        super(view);

        mRemoteDataSource = new LeftFlowRemoteDataSource(mContext);

    }

    @Override
    public void queryFlowInfosList(final boolean isRefresh) {
        String url = "user/getUserFlowTotalV1";

        // When canRequestAPI returns false for this url, the query is dropped and both the flag
        // and the cache stay untouched.
        if (!canRequestAPI(url)) {
            return;
        }
        isShowDialog = true;
        // A refresh empties the cache first, which forces the request below.
        if (isRefresh) {
            mFlowStatisticses.clear();
        }

        // Reuse the cached statistics when available
        if (mFlowStatisticses.size() > 0) {
            mView.onQueryFlowInoList(mFlowStatisticses, isRefresh);
            return;
        }
        Observable<BeanListWapper<FlowStatistics>> observable = ApiClient.getApiService()
                .getFlowStatictidsList()
                .compose(RetrofitUtil.getInstance().<BeanListWapper<FlowStatistics>>applySchedulers());

        Subscription subscription = observable.subscribe(this.<BeanListWapper<FlowStatistics>>newSubscriber(url, new Action1<BeanListWapper<FlowStatistics>>() {
            @Override
            public void call(BeanListWapper<FlowStatistics> wapper) {
                List<FlowStatistics> localData = wapper.getLocalData();

                // A null payload leaves the cache as it is, and the view is still notified with
                // it.
                if (localData != null) {
                    mFlowStatisticses.clear();
                    mFlowStatisticses.addAll(localData);
                }
                mView.onQueryFlowInoList(mFlowStatisticses, isRefresh);
            }
        }));
        addSubscribe(subscription);
    }

    @Override
    public void getFlowInfo() {
        String url = "user/getFlowInfoV1";
        if (!canRequestAPI(url)) {
            return;
        }
        isShowDialog = false;
        // A cached flow value is shown at once, and the request below still runs to replace it.
        if (App.getInstance().mUserFlow != null) {
            mView.onUserFlowInfo(App.getInstance().mUserFlow);
        }
        addSubscribe(mRemoteDataSource
                .getLeftFlow()
                .subscribe(newSubscriber(
                        url,
                        new Action1<BeanWapper<GlobalData>>() {
                            @Override
                            public void call(BeanWapper<GlobalData> wapper) {

                                // The view gets the new value before it is cached app-wide. An
                                // event on the bus then tells other listeners that it changed.
                                mView.onUserFlowInfo(wapper.getLocalData());
                                App.getInstance().mUserFlow = wapper.getLocalData();
                                BusProvider.getInstance().post(new UserFlowInfoEvent());
                            }
                        }
                )));
    }

    @Override
    public void getFlowComboUse() {
        // Unlike the other two queries, this one does not check canRequestAPI or change the flag.
        String url = "user/getFlowComboUseV1";
        addSubscribe(ApiClient.getApiService()
                .getFlowComboUse()
                .compose(RetrofitUtil.getInstance().applySchedulers())

                .subscribe(newSubscriber(url, new Action1<BeanWapper<UserComboInfo>>() {
                    @Override
                    public void call(BeanWapper<UserComboInfo> wapper) {
                        UserComboInfo data = wapper.getLocalData();
                        List<UserComboInfo.Info> localData = data.getComboList();
                        // Only a non-empty package list reaches the view; an empty or missing list
                        // produces no callback.
                        if (localData != null && localData.size() > 0) {
                            mView.onUserComboSuccessed(localData);
                        }
                    }
                }))
        );

    }

    /**
     * Empties the shared statistics cache, so the next queryFlowInfosList call from any instance
     * goes to the network.
     */
    public static void clear() {
        mFlowStatisticses.clear();
    }

    @Override
    public boolean isShowDialog() {
        return isShowDialog;
    }
}
