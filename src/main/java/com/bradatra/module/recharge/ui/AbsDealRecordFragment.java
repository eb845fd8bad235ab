/*
 * Shows a paged, pull-to-refresh list of recharge records grouped under floating date labels,
 * leaving only getType to subclasses. doWork wires the list widget, its adapter and a floating
 * decoration, then routes refresh and load-more gestures to the RechargeRecordPresenter built in
 * initPresenter. The presenter answers through onRefreshRecord, onLoadMoreRecord and onEmpty. Each
 * of these hands data to the shared adapter and ends the refresh state. The ListProxy installed
 * here also ends it when its completion or error callbacks run.
 */
package com.bradatra.module.recharge.ui;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.entites.RechargeRecordInfo;
import com.bradatra.module.recharge.contract.RechargeRecordContract;
import com.bradatra.module.recharge.presenter.RechargeRecordPresenter;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.view.FloatingDecoration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.List;

public abstract class AbsDealRecordFragment extends BaseFullFragment<RechargeRecordContract.Presenter>
        implements RechargeRecordContract.View {

    @BindView(R.id.swpie_view)
    SwipeRecyclerView mSwipeRecyclerView;

    private RechargeRecordAdapter mAdapter;
    private FloatingDecoration mFloatingDecoration;

    @Override
    protected void doWork(View view) {
        // Installs a ListProxy over the same list, so its completion and error callbacks stop the
        // refresh animation and can toast error messages.
        setProxy(new ListProxy<>(mContext, mSwipeRecyclerView));
        mSwipeRecyclerView.setLinearManager();
        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRecyclerView.setEmptyView(R.layout.layout_list_text_empty);
        mSwipeRecyclerView.setHeaderView(new PtrClassicDefaultHeader(mContext));
        mSwipeRecyclerView.addFooterView(R.layout.footer_layout_default);
        // The adapter is created and stored here, before the decoration below, because the
        // decoration's label callback reads mAdapter.
        mSwipeRecyclerView.setAdapter(mAdapter = new RechargeRecordAdapter(mContext));
        mSwipeRecyclerView.setRefreshWhenEmpty(true);

        mSwipeRecyclerView.addItemDecoration(mFloatingDecoration =
                new FloatingDecoration(mContext, new FloatingDecoration.DecorationCallback() {
                    @Override
                    public String getGroupLabel(int position) {
                        // Label lookup for a row: an empty list, or a position equal to the item
                        // count (one past the last record), yields an empty label without calling
                        // getItem. Any other position uses that record's getTitleDate value as its
                        // group label.
                        if (mAdapter.getItemCount() == 0 || position ==
                                mAdapter.getItemCount()) {
                            return "";
                        } else {
                            RechargeRecordInfo entity = mAdapter.getItem
                                    (position);
                            return entity.getTitleDate();
                        }
                    }
                }));
        mFloatingDecoration.setFloatingBackgroundColor(Color.parseColor("#f6f6f6"));
        mFloatingDecoration.setFloatingBarHeight(getResources().getDimensionPixelSize(R.dimen
                .dimen_37dp));
        mFloatingDecoration.setLabelTextColor(Color.BLACK);
        mFloatingDecoration.setLabelTextSize(getResources().getDimensionPixelSize(R.dimen
                .text_16sp));
        mFloatingDecoration.setDividingLine(getResources().getDrawable(R.drawable
                .divider_recharge_record));
        // Pull-down calls presenter.refresh and paging calls presenter.loadMore, which ignores the
        // page and pageSize the widget supplies. onAnyMore only shows a "no more" toast.
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }

            @Override
            public void onLoadMore(int page, int pageSize) {
                mPresenter.loadMore();
            }

            @Override
            public void onAnyMore() {
                ToastUtils.showShortToast(mActivity, "没有更多了");
            }
        });

        // The first load is triggered by auto-refreshing the list 300 ms after setup, rather than
        // by calling the presenter directly.
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);

    }

    @Override
    public RechargeRecordContract.Presenter initPresenter() {
        return new RechargeRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal_record;
    }

    @Override
    public void onRefreshRecord(List<RechargeRecordInfo> data, boolean hasMore) {
        // A fresh page goes through the one-argument refresh. The refresh state is then ended and
        // paging follows the presenter's hasMore flag.
        mAdapter.refresh(data);
        mSwipeRecyclerView.refreshCompleted();
        mSwipeRecyclerView.setHasMore(hasMore);
    }

    @Override
    public void onLoadMoreRecord(List<RechargeRecordInfo> data, boolean hasMore) {
        // Load-more results use the two-argument refresh with false, unlike the one-argument call
        // used for a full refresh.
        mAdapter.refresh(data, false);
        mSwipeRecyclerView.refreshCompleted();
        mSwipeRecyclerView.setHasMore(hasMore);
    }

    @Override
    public void onEmpty() {
        // No records: the adapter is refreshed with null and true, and paging is switched off
        // before the refresh state ends.
        mAdapter.refresh(null, true);
        mSwipeRecyclerView.setHasMore(false);
        mSwipeRecyclerView.refreshCompleted();
    }

}
