/*
 * Shows a paged news list in a pull-to-refresh list view and hands all loading to
 * NewsListPresenter. onCreate binds the view, sets up the list (layout manager, footer, empty
 * view, adapter), wires pull-to-refresh and load-more to the presenter, and starts a refresh 300
 * ms later. The presenter answers through onRefreshNewsList, onLoadMoreNewslList or onEmpty; each
 * of these updates the adapter where needed and ends the refresh indicator. ZhugeSDKUtil is called
 * on launch, on create, and with true on resume and false on pause.
 */
package com.bradatra.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.base.RefheshHelper;
import com.bradatra.entites.NewsInfo;
import com.bradatra.module.main.adapter.NewsListHelper;
import com.bradatra.module.main.adapter.NewslListAdapter;
import com.bradatra.module.main.contract.NewsListContract;
import com.bradatra.module.main.presenter.NewsListPresenter;
import com.bradatra.module.recharge.ui.ListProxy;
import com.bradatra.util.ZhugeSDKUtil;
import com.lib.utils.util.ToastUtils;

import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.List;

/**
 * 新闻资讯
 */
public class NewsListActivity extends BaseFullToolbarActivity<NewsListContract.Presenter> implements NewsListContract.View {

    /**
     * Set by ButterKnife.bind in onCreate. The binding's unbind sets it back to null, which is why
     * the presenter callbacks below check it before use.
     */
    @BindView(R.id.swpie_view)
    SwipeRecyclerView mSwipeRecyclerView;

    private NewsListHelper mNewsListHelper;//RecyclerView支撑辅助类
    private VirtualLayoutManager layoutManager;
    private NewslListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    GestureDetector gestureDetector;//手势检测工具
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_news_list);
        // Must run before any use of mSwipeRecyclerView below, or that field is still null.
        ButterKnife.bind(this);
        setTitle("新闻资讯");

        ZhugeSDKUtil.newsListLoadCount(this);
        setupTitleDoubleTabClcik();
        // The proxy and RefheshHelper both receive the same swipe view, so they are created once
        // it is bound.
        setProxy(new ListProxy<>(this, mSwipeRecyclerView));
        new RefheshHelper(this, mSwipeRecyclerView);
        // The inner RecyclerView gets the VirtualLayoutManager here; the title click handler later
        // reaches it again through getRecyclerView.
        mRecyclerView =  mSwipeRecyclerView.getRecyclerView();
        layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mSwipeRecyclerView.addFooterView(R.layout.footer_layout_default);
        mSwipeRecyclerView.setEmptyView(R.layout.layout_empty_news_list);

        // The adapter is kept in mAdapter so the presenter callbacks can push data into it.
        mSwipeRecyclerView.setAdapter(mAdapter = new NewslListAdapter(this));

        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }

            @Override
            public void onLoadMore(int page, int limit) {
                mPresenter.loadMore();
            }

            @Override
            public void onAnyMore() {
                ToastUtils.showShortToast(NewsListActivity.this, "没有更多了");
            }
        });

        //自动刷新
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posting through the view runs this on the UI thread 300 ms after onCreate, so
                // the first load starts without a pull.
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);
    }

    /** 点击标题回到顶部 */
    private void setupTitleDoubleTabClcik() {
        // mTxtTitle comes from the base toolbar activity. A single click on the title
        // smooth-scrolls the list back to position 0.
        mTxtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRecyclerView.getRecyclerView().smoothScrollToPosition(0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZhugeSDKUtil.newsListStopDuration(true);
    }

    @Override
    protected void onPause() {
        ZhugeSDKUtil.newsListStopDuration(false);
        super.onPause();
    }

    /**
     * ZhugeSDKUtil is called before the activity starts, so every launch through this method is
     * counted even if the start fails.
     */
    public static void launch(Context context) {
        ZhugeSDKUtil.enterNewsListCount(context);
        context.startActivity(new Intent(context, NewsListActivity.class));
    }

    @Override
    public NewsListContract.Presenter initPresenter() {
        return new NewsListPresenter(this);
    }

    /**
     * 新闻列表为空
     */
    @Override
    public void onEmpty(boolean isAaync) {
        // The adapter is cleared only when isAaync is true. In both cases the refresh indicator is
        // stopped, so a spinner never stays on an empty result.
        if(isAaync)
            mAdapter.refresh(null);
        mSwipeRecyclerView.refreshCompleted();
    }

    @Override
    public void onRefreshNewsList(List<NewsInfo> list, boolean hasMore) {
        // Skips the update if the view was already unbound when the presenter answered.
        if(mSwipeRecyclerView == null)
            return;
        // The flag separates this refresh path (true) from the load-more path (false) below.
        // Otherwise the two callbacks are identical.
        mAdapter.refresh(list, true);
        // Set before refreshCompleted so the footer shows the right state as loading ends.
        mSwipeRecyclerView.setHasMore(hasMore);
        mSwipeRecyclerView.refreshCompleted();
    }

    @Override
    public void onLoadMoreNewslList(List<NewsInfo> list, boolean hasMore) {
        if(mSwipeRecyclerView == null)
            return;
        mAdapter.refresh(list, false);
        mSwipeRecyclerView.setHasMore(hasMore);
        mSwipeRecyclerView.refreshCompleted();
    }
}
