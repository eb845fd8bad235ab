/*
 * Shows the user's shell balance and shell records in a pull-to-refresh list with a header. The
 * list's refresh and load-more gestures call the presenter, which answers through the contract
 * callbacks. These callbacks fill the adapter, set the has-more flag and show the header's title
 * and balance. A first refresh starts automatically shortly after creation, and tapping the
 * header's rule link opens a web page.
 */
package com.bradatra.module.shell.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.base.RefheshHelper;
import com.bradatra.base.UniversalWebActviity;
import com.bradatra.entites.ShellInfo;
import com.bradatra.global.UrlManager;
import com.bradatra.module.recharge.ui.ListProxy;
import com.bradatra.module.shell.adapter.MyShellListAdapter;
import com.bradatra.module.shell.presenter.MyShellContract;
import com.bradatra.module.shell.presenter.MyShellPresenter;
import com.lib.utils.util.ToastUtils;

import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyShellActivity extends BaseFullToolbarActivity<MyShellContract.Presenter> implements MyShellContract.View, View.OnClickListener{

    private MyShellListAdapter mAdapter;

    @BindView(R.id.swpie_view)
    SwipeRecyclerView mSwipeRecyclerView;

    private View mHeaderView;
    private TextView mTxtTitle;
    private TextView mTxtMyShell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the view with id swpie_view, which the binding class looks up as
        // a required view.
        setContentView(R.layout.layout_refresh);
        setTitle("我的贝壳");
        setProxy(new ListProxy<>(this, mSwipeRecyclerView));
        mSwipeRecyclerView.setBackgroundColor(Color.WHITE);

        // Inflated without a parent and then given to the adapter as its header; its title and
        // balance text views are looked up once here so the callbacks can update them.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_my_shell_header, null);
        mTxtMyShell = (TextView) mHeaderView.findViewById(R.id.txt_my_shell_number);
        mTxtTitle = (TextView) mHeaderView.findViewById(R.id.txt_title);
        mHeaderView.findViewById(R.id.txt_shell_rule).setOnClickListener(this);


        new RefheshHelper(this, mSwipeRecyclerView);
        mSwipeRecyclerView.setLinearManager();
        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRecyclerView.setEmptyView(R.layout.layout_empty_view);
        mSwipeRecyclerView.addFooterView(R.layout.footer_layout_default);
        // The adapter is kept in mAdapter so the callbacks can replace or append rows.
        mSwipeRecyclerView.setAdapter(mAdapter = new MyShellListAdapter(this, mHeaderView));
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }

            @Override
            public void onLoadMore(int lastCount, int currentPage) {
                mPresenter.loadMore();
            }

            // Only shows a toast that there is no more data; no request is sent.
            @Override
            public void onAnyMore() {
                ToastUtils.showShortToast(MyShellActivity.this, "没有更多了");
            }
        });
        // Delays the first automatic refresh by 300 ms, until after the setup above has run.
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);
    }

    /**
     * Starts the screen with no extras; the presenter reads the user id itself.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyShellActivity.class));
    }

    @Override
    public void onRefreshShellList(List<ShellInfo.Info> data, boolean hasMore) {
        mAdapter.refresh(data);
        mSwipeRecyclerView.setHasMore(hasMore);
        // The title is shown whenever rows exist and is hidden again by onEmpty.
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreShellList(List<ShellInfo.Info> data, boolean hasMore) {
        // Appends the page and passes on the server's more flag.
        mAdapter.loadMore(data);
        mSwipeRecyclerView.setHasMore(hasMore);
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMyShellNum(int num) {
        // Once shown, the balance stays visible, even after an empty result, because onEmpty does
        // not hide it.
        mTxtMyShell.setVisibility(View.VISIBLE);
        mTxtMyShell.setText("贝壳：" + num);
    }

    @Override
    public void onEmpty() {
        // Hides the title and clears the adapter's rows.
        mAdapter.refresh(new ArrayList<ShellInfo.Info>());
        // An empty first page has no further pages, so nothing more is loaded until the next
        // refresh.
        mSwipeRecyclerView.setHasMore(false);
        mTxtTitle.setVisibility(View.GONE);
    }

    @Override
    public MyShellContract.Presenter initPresenter() {
        return new MyShellPresenter(this);
    }

    /**
     * The header's rule link is the only view given this listener, so the clicked view is not
     * checked.
     */
    @Override
    public void onClick(View v) {
        UniversalWebActviity.launch(this, UrlManager.getRuleShell(), true);
    }
}
