/*
 * Loads the paged flow bill for the signed-in user's phone number and feeds it to the view.
 * refresh asks for the first page and resets the paging state. loadMore sends back the cursor time
 * and month-end flag kept from the previous response, and either appends the page or asks the view
 * to reload. Both stamp each row with the page's year, month-end flag and user id. Starting
 * loadMore cancels a refresh that is still pending.
 */
package com.bradatra.module.flow.mvp;

import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.FlowBillDetails;
import com.bradatra.entites.FlowBillDetailsInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class FlowBillDetailsPresenter extends AbsPresenter<FlowBillDetailsContract.View>
        implements FlowBillDetailsContract.Presenter {

    private static final int PAGE_COUNT = 20;
    /**
     * 最后一条最新数据
     */
    private FlowBillDetailsInfo mLastFlowBillDetailsInfo;
    /**
     * 最后刷新的列表时间
     */
    private String mLastRefrshTime = "";


    /**
     * End time of the query window from the last page; loadMore compares it to see whether the
     * server has moved on.
     */
    private String mLastQueryField;

    /**
     * 刷新的订阅。。。
     */
    private Subscription mRefreshSubscribe;

    private String mPhone;

    /**
     * Month-end flag of the last page received, sent back with the next loadMore request.
     */
    private int monthEnd;
    private int isExistMonth;

    public FlowBillDetailsPresenter(@NonNull FlowBillDetailsContract.View view) {
        super(view);

        mPhone = UserUtil.getUserInfo(mContext).getPhone();

    }

    @Override
    public void refresh() {
        // Clearing the cursor returns paging to the first page. The request itself sends an empty
        // time and both flags as 0.
        mLastRefrshTime = "";
        isExistMonth = 0;

        String url = "user/getInternetDetailsListV2";

        mRefreshSubscribe = ApiClient.getApiService()
                .getInterentDetailsList(mPhone, "", 0, 0)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber(url, new Action1<BeanWapper<FlowBillDetails>>() {
                    @Override
                    public void call(BeanWapper<FlowBillDetails> wapper) {
                        FlowBillDetails data = wapper.getLocalData();

                        List<FlowBillDetailsInfo> datas = data.getList();

                        setupDatas(data, datas);

                        // The last row of this page becomes the base for the next page's cursor
                        // time.
                        mLastFlowBillDetailsInfo = getLastFlowBillDetailsInfo(datas);

                        // When the page reports month end, rows already stored for this year and
                        // user are flagged too, because setupDatas only stamps the rows in this
                        // page.
                        if (data.getMonthEnd() == 1) {
                            updateMonthEnd(data.getYear());
                        }
                        FlowBillDetails.QueryField field = data.getQueryField();
                        if (mLastFlowBillDetailsInfo != null && field != null) {
                            mLastRefrshTime = field.getRefreshTime(mLastFlowBillDetailsInfo);
                        }
                        if (field != null) {
                            mLastQueryField = field.getEndTime();
                        }
                        monthEnd = data.getMonthEnd();

                        mView.onFlowCostSuccessed(data.getCurrent(), data.getPrevious());

                        mView.onBillList(datas, true, !data.isLast());
                        mView.onShowMoreView(data.isLast());

                    }
                }));

        addSubscribe(mRefreshSubscribe);
    }


    /**
     * Returns the final element, or null for a null or empty list. A three-row list gives index 2,
     * and a one-row list gives its only row.
     */
    @Nullable
    private FlowBillDetailsInfo getLastFlowBillDetailsInfo(List<FlowBillDetailsInfo> flowBillDetailsInfos) {
        if (flowBillDetailsInfos == null) {
            return null;
        }
        if (flowBillDetailsInfos.size() == 0) {
            return null;
        }
        if (flowBillDetailsInfos.size() == 1) {
            return flowBillDetailsInfos.get(0);
        }
        return flowBillDetailsInfos.get(flowBillDetailsInfos.size() - 1);
    }


    @Override
    public void loadMore() {
        // Cancels an outstanding refresh first, so its first-page result cannot overwrite the
        // paging state this request depends on.
        if (mRefreshSubscribe != null) {
            mRefreshSubscribe.unsubscribe();
        }

        isExistMonth = 1;
        String url = "user/getInternetDetailsListV2";
        Observable<BeanWapper<FlowBillDetails>> observable = ApiClient.getApiService()
                .getInterentDetailsList(mPhone, mLastRefrshTime, monthEnd, isExistMonth)
                .compose(RetrofitUtil.getInstance().applySchedulers());

        addSubscribe(observable
                .subscribe(newSubscriber(url, new Action1<BeanWapper<FlowBillDetails>>() {
                    @Override
                    public void call(BeanWapper<FlowBillDetails> wapper) {
                        FlowBillDetails data = wapper.getLocalData();

                        List<FlowBillDetailsInfo> datas = data.getList();

                        // An empty page returns before any paging state changes, so the cursor,
                        // month-end flag and stored window stay as they were.
                        if (datas == null || datas.size() == 0) {
                            mView.onBillList(datas, false, !data.isLast());
                            // Uses the last item of a previous page when there is one; otherwise
                            // falls back to the page's isLast flag.
                            mView.onShowMoreView(mLastFlowBillDetailsInfo != null
                                    ? mLastFlowBillDetailsInfo.isAllEnd() : data.isLast());
                            return;
                        }

                        // This is updated before the window check, so even a page that triggers a
                        // reload leaves it pointing at that page's last row.
                        mLastFlowBillDetailsInfo = getLastFlowBillDetailsInfo(datas);

                        FlowBillDetails.QueryField field = data.getQueryField();

                        // This stays empty unless the check below runs. When mLastQueryField is
                        // empty, the stored value becomes empty again, so the check is skipped on
                        // the following page too.
                        String lastTime = "";

                        // If the query window did not move on since the last page, reload from scratch
                        if (field != null && !TextUtils.isEmpty(mLastQueryField)) {
                            lastTime = field.getEndTime();
                            // A reload request leaves the cursor, month-end flag and stored window
                            // untouched, and sends the view no rows.
                            if (!field.isLastDiff(mLastQueryField)) {
                                mView.onReRefresh();
                                return;
                            }
                        }
                        mLastQueryField = lastTime;

                        setupDatas(data, datas);
                        if (mLastFlowBillDetailsInfo != null && field != null) {
                            mLastRefrshTime = field.getRefreshTime(mLastFlowBillDetailsInfo);
                        }
                        monthEnd = data.getMonthEnd();

                        mView.onFlowCostSuccessed(data.getCurrent(), data.getPrevious());
                        mView.onBillList(datas, false, !data.isLast());
                        mView.onShowMoreView(data.isLast());
                    }
                })));

    }

    /**
     * Sets the monthend column to 1 for every stored FlowBillDetailsInfo row whose year matches
     * the argument and whose uid is the current user's. refresh passes the page's year here.
     */
    private void updateMonthEnd(String month) {
        ContentValues values = new ContentValues();
        values.put("monthend", 1);

        int uid = UserUtil.getUid();
        DataSupport.updateAll(FlowBillDetailsInfo.class, values, "year = ? and uid = ?", month, String.valueOf(uid));
    }

    /**
     * Stamps each row in place with the page's year, its month-end flag and the current uid, so
     * the rows carry the keys that updateMonthEnd later matches on. Null or empty lists are left
     * alone.
     */
    private void setupDatas(FlowBillDetails data, List<FlowBillDetailsInfo> datas) {
        if (datas == null || datas.size() <= 0) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            FlowBillDetailsInfo flowCost = datas.get(i);
            flowCost.setLoginTime(flowCost.getLoginTime());
            flowCost.setYear(data.getYear());
            flowCost.setMonthEnd(data.getMonthEnd());
            flowCost.setUid(UserUtil.getUid());
        }
    }
}
