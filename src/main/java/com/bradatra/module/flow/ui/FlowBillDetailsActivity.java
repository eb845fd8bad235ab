/*
 * Shows a pull-to-refresh list of FlowBillDetailsInfo entries grouped by their year value, with
 * this month's and last month's totals in the adapter's header row. The presenter drives it:
 * refresh and loadMore are triggered by the swipe view's callbacks or the footer text, and results
 * return through onEmpty, onBillList, onFlowCostSuccessed, onShowMoreView and onReRefresh. A
 * FlowBillTimelineItemDecoration draws the year labels and the timeline, asking this activity for
 * each row's label. isShowFooterView controls a tap-to-load footer shown when the list is too
 * short to scroll; it is cleared once the list can scroll and set again on each refresh.
 */
package com.bradatra.module.flow.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.base.UniversalWebActviity;
import com.bradatra.entites.FlowBillDetailsInfo;
import com.bradatra.entites.Html;
import com.bradatra.module.flow.adapter.FlowBillDetailsAdapter;
import com.bradatra.module.flow.mvp.FlowBillDetailsContract;
import com.bradatra.module.flow.mvp.FlowBillDetailsPresenter;
import com.bradatra.proxy.FlowBillDetailsProxy;
import com.bradatra.util.UserUtil;
import com.bradatra.view.PtrClassicHeaderView;
import com.lib.utils.util.ToastUtils;

import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FlowBillDetailsActivity extends BaseFullToolbarActivity<FlowBillDetailsContract.Presenter> implements FlowBillDetailsContract.View {

    @BindView(R.id.swpie_view) SwipeRecyclerView mSwipeRecyclerView;

    @BindView(R.id.txt_footer_view)TextView mTxtFooterView;

    private FlowBillDetailsAdapter mAdapter;

    private PtrClassicHeaderView mPtrClassicHeaderView;

    /**
     * Starts true and is reset to true on each refresh. onShowMoreView clears it once the list is
     * tall enough to scroll, and after that the tap footer stays hidden.
     */
    private boolean isShowFooterView = true;

    /**
     * Starts the activity from any context; no extras are passed.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, FlowBillDetailsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_bill_details);
        ButterKnife.bind(this);
        setTitle("详单查询");
        setProxy(new FlowBillDetailsProxy<>(this, mSwipeRecyclerView));

// Setup list
        mSwipeRecyclerView.setLinearManager();
        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRecyclerView.setEmptyView(R.layout.layout_list_text_empty);
        ((TextView) mSwipeRecyclerView.getEmptyView().findViewById(R.id.txt_empty)).setText("您还没有上网详单");
        mSwipeRecyclerView.setRefreshWhenEmpty(true);
        mPtrClassicHeaderView = new PtrClassicHeaderView(this);
        // The header view is given the footer text view, and onShowMoreView moves the header's top
        // margin together with the footer's.
        mPtrClassicHeaderView.setFooterView(mTxtFooterView);
        mSwipeRecyclerView.setHeaderView(mPtrClassicHeaderView);
        mSwipeRecyclerView.addFooterView(R.layout.footer_layout_default);
        // The adapter is kept in mAdapter because the decoration callback and the month totals
        // both read from it.
        mSwipeRecyclerView.setAdapter(mAdapter = new FlowBillDetailsAdapter(this));

        mSwipeRecyclerView.addItemDecoration(new FlowBillTimelineItemDecoration(this, new FlowBillTimelineItemDecoration.DecorationCallback() {
            @Override
            public String getGroupLabel(int position) {
                // Position 0 is the header row. A single-item adapter, or a position equal to the
                // item count, has no bill entry, so these get an empty label instead of an index
                // lookup.
                if (mAdapter.getItemCount() == 1 || position == 0 || position == mAdapter.getItemCount()) {
                    return "";
                }
                // Positions are shifted by one because of the header: position 3 reads
                // getDatas().get(2).
                return mAdapter.getDatas().get(position - 1).getYear();
            }
        }));
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }

            @Override
            public void onLoadMore(int from, int count) {
                mPresenter.loadMore();
            }

            @Override
            public void onAnyMore() {
                ToastUtils.showShortToast(mActivity,"没有更多了");
            }
        });

        // The first refresh is started 300 ms after setup, not directly in onCreate.
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);

    }

    /**
     * Fills the two total fields in the adapter's header view and reveals its divider line; it
     * runs only after the presenter reports the totals.
     */
    private void setupMonthFlow(String thisFlow, String preFlow) {
        View headerView = mAdapter.getHeaderView();
        TextView txtThis = (TextView) headerView.findViewById(R.id.txt_this_month_flow);
        TextView txtPre = (TextView) headerView.findViewById(R.id.txt_pre_month_flow);
        View lineView = headerView.findViewById(R.id.view_line);
        lineView.setVisibility(View.VISIBLE);
        txtThis.setText(createSpannableStringBuilder(thisFlow + "", "本月(M)"));
        txtPre.setText(createSpannableStringBuilder(preFlow + "", "上月(M)"));
    }

    /**
     * The value goes on the first line and the label on the second. The spans cover only the first
     * value.length() characters, so for value "12.5" indices 0 to 4 are styled and the label keeps
     * the TextView's default look.
     */
    private SpannableStringBuilder createSpannableStringBuilder(String value, String label) {
        SpannableStringBuilder builder = new SpannableStringBuilder(value + "\n" + label);
        // Enlarged, bold, dark value on the first line
        builder.setSpan(new RelativeSizeSpan(1.3f), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public FlowBillDetailsContract.Presenter initPresenter() {
        return new FlowBillDetailsPresenter(this);
    }

    @Override
    public void onEmpty() {
        mSwipeRecyclerView.showEmpty();
        mSwipeRecyclerView.refreshCompleted();
    }

    @Override
    public void onBillList(List<FlowBillDetailsInfo> list, boolean isRefresh, boolean isCanLoadMore) {
        // A refresh replaces the rows and re-enables the tap footer; a load-more appends to them.
        if (isRefresh) {
            isShowFooterView = true;
            mAdapter.refresh(list);
        } else {
            mAdapter.loadMore(list);
        }
        // Ends the refresh indicator, then tells the list whether further pages exist.
        mSwipeRecyclerView.refreshCompleted();
        mSwipeRecyclerView.setHasMore(isCanLoadMore);
    }

    /**
     * Tapping the footer text hides it, shows the list's own loading footer and asks the presenter
     * for the next page.
     */
    @OnClick(R.id.txt_footer_view) public void onLoadMoreClick() {
        mTxtFooterView.setVisibility(View.GONE);
        mSwipeRecyclerView.showFooterView();
        mPresenter.loadMore();
    }

    @Override
    public void onFlowCostSuccessed(String thisFlow, String preFlow) {
        setupMonthFlow(thisFlow, preFlow);
    }

    /**
     *
     * @param isAllEnd  true : 表示没有更多数据了，false：表示有更多数据
     */
    @Override
    public void onShowMoreView(final boolean isAllEnd) {
        // Once the flag is cleared, the footer is hidden without measuring until the next refresh
        // sets it again.
        if (!isShowFooterView) {
            mTxtFooterView.setVisibility(View.GONE);
            return;
        }

        if (mSwipeRecyclerView == null) {
            return;
        }
        // Measures one second later on the main thread, after the list has had that time to lay
        // out its rows.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // canScrollVertically(1) is false when the rows do not reach past the bottom of
                // the list.
                boolean isCanScroll = mSwipeRecyclerView.getRecyclerView().canScrollVertically(1);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mSwipeRecyclerView.getRecyclerView().getLayoutManager();
                // location[1] becomes the window y coordinate of the top edge of the last visible
                // row.
                View lastChild = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastVisibleItemPosition());
                int[] location = new int[2];
                lastChild.getLocationInWindow(location);
                // Short list with more data: the footer and the header margin are set 10dp below
                // that y. For example, a row at y=800 with 10dp equal to 30px gives a top margin
                // of 830. A short list with no more data leaves the footer as it was.
                if (!isCanScroll) {
                    if (!isAllEnd) {
                        mPtrClassicHeaderView.setTopMargin(location[1] + getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mTxtFooterView.getLayoutParams();
                        linearParams.topMargin = location[1] + getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
                        mTxtFooterView.setLayoutParams(linearParams);
                        mTxtFooterView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Scrollable list: the footer is hidden and the flag is cleared, so later
                    // calls return early.
                    mTxtFooterView.setVisibility(View.GONE);
                    isShowFooterView = false;
                }
            }
        });


    }

    @Override
    public void onReRefresh() {
        // Clears the rows, marks that no more pages exist and starts the list's auto-refresh
        // again.
        mAdapter.refresh(null);
        mSwipeRecyclerView.refreshCompleted();
        mSwipeRecyclerView.setHasMore(false);
        mSwipeRecyclerView.autoRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Html html = UserUtil.getHtmlConfig(this);
        // The menu is inflated only when the stored HTML config has a non-empty internet-details
        // value; otherwise the base class decides.
        if (html != null && !TextUtils.isEmpty(html.getInternetDetails())) {
            getMenuInflater().inflate(R.menu.menu_flow_bill_details, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This item exists only if the menu was inflated, which required a non-empty
        // internet-details value. That value is opened in UniversalWebActviity.
        if(item.getItemId() == R.id.id_recharge_record) {
            Html html = UserUtil.getHtmlConfig(this);
            UniversalWebActviity.launch(this, html.getInternetDetails(), true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
