/*
 * Pages through the user's recharge records with a cursor made of mLastId and mReadFlag. refresh()
 * resets the cursor and loadMore() keeps it; both run one request that labels each record with its
 * month and advances the cursor from the response. The cursor value sent with a request decides
 * whether the results replace the list or are appended to it.
 */
package com.bradatra.module.recharge.presenter;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.RechargeRecordInfo;
import com.bradatra.entites.RechargeRecordList;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.recharge.contract.RechargeRecordContract;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class RechargeRecordPresenter extends AbsPresenter<RechargeRecordContract.View>
        implements RechargeRecordContract.Presenter {

    /**
     * Cursor for the next page; 0 asks for the first page.
     */
    private int mLastId = 0;
    /**
     * Sent back to the server together with the cursor; "unknow" is the value used before any page
     * has loaded.
     */
    private String mReadFlag = "unknow";

    public RechargeRecordPresenter(@NonNull RechargeRecordContract.View view) {
        super(view);
    }

    private void getAccountLogList() {
        // Captured at request time so the callback judges first page versus later page by the
        // cursor this request sent, even if refresh() changes mLastId before the response arrives.
        final int requestLastId = mLastId;
        addSubscribe(ApiClient.getApiService()
                .getAccountLogList(mReadFlag, requestLastId, mView.getType())
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("user/getOrderLogListV2", new Action1<BeanWapper<RechargeRecordList>>() {
                    @Override
                    public void call(BeanWapper<RechargeRecordList> wapper) {
                        RechargeRecordList result = wapper.getLocalData();
                        List<RechargeRecordInfo> list = result.getList();
                        if (list == null) {
                            // A null list is treated as empty, so later code never sees null.
                            list = new ArrayList<>();
                        }
                        // An empty first page reports empty and returns before the cursor moves;
                        // an empty later page is still passed to onLoadMoreRecord.
                        if (requestLastId == 0 && (list == null || list.size() == 0)) {
                            mView.onEmpty();
                            return;
                        }

                        for (RechargeRecordInfo recordInfo : list) {
                            long rechargeTime = recordInfo.getRechargeTime();
                            String titleDate = getRechargeCreateDate(rechargeTime);
                            recordInfo.setTitleDate(titleDate);
                        }
                        // A cursor of 0 means the request asked for the first page.
                        if (requestLastId == 0){
                            // The second argument is true exactly when the response's isEnd is 0.
                            mView.onRefreshRecord(list, result.getIsEnd() == 0);
                        }else{
                            mView.onLoadMoreRecord(list, result.getIsEnd() == 0);
                        }
                        // The cursor moves only after the view has the page, and only on success,
                        // so a failed load can be retried with the same values.
                        mLastId = result.getLastId();
                        mReadFlag = result.getReadFlag();
                    }
                }))
        );
    }

    private String getRechargeCreateDate(long rechargeTime) {
        // rechargeTime is in seconds and is multiplied to milliseconds; for example 1,000 becomes
        // 1,000,000 before it is formatted as year and month.
        String date = DateUtils.pastDate(rechargeTime*1000, DateUtils.DATE_FORMAT_YEAR_MONTH);
        // Records from the current month get the fixed "this month" label instead of their
        // formatted date.
        if (DateUtils.isSameMonth(date, DateUtils.DATE_FORMAT_YEAR_MONTH)){
            return "本月";
        }else{
            return date;
        }
    }

    @Override
    public void loadMore() {
        getAccountLogList();
    }

    @Override
    public void refresh() {
        // Both cursor parts go back to their starting values so the server sees a first-page
        // request.
        mLastId = 0;
        mReadFlag = "unknow";
        getAccountLogList();
    }

    @Override
    public boolean isShowDialog() {
        return false;
    }
}
