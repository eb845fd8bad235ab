/*
 * Shows the system message list in a pull-to-refresh, pageable SwipeRecyclerView and serves as the
 * View side of MessagesContract. After onCreate sets up the list, a delayed autoRefresh starts the
 * first load. Refresh and load-more gestures go to the presenter, which answers through
 * onRefreshSuccessed, onMoreSuccessed or onEmpty. Each of these ends the list's loading state and
 * sets whether more pages may be requested.
 */
package com.bradatra.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.base.RefheshHelper;
import com.bradatra.decoration.DividerItemDecoration;
import com.bradatra.entites.MessageInfo;
import com.bradatra.module.main.adapter.MessageAdapter;
import com.bradatra.module.main.contract.MessagesContract;
import com.bradatra.module.main.presenter.MessagesPresenter;
import com.bradatra.module.recharge.ui.ListProxy;
import com.lib.utils.util.ToastUtils;

import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.List;

/**
 *消息中心
 */

public class MessagesActivity extends BaseFullToolbarActivity<MessagesContract.Presenter> implements MessagesContract.View{


    @BindView(R.id.swpie_view)
    SwipeRecyclerView mSwipeRecyclerView;
    private MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        setTitle("系统消息");
        setupRexyclerView();
    }



    private void setupRexyclerView() {
        setProxy(new ListProxy<>(this, mSwipeRecyclerView));
        new RefheshHelper(this, mSwipeRecyclerView);
        mSwipeRecyclerView.setLinearManager();
        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRecyclerView.setEmptyView(R.layout.layout_message_empty);
        mSwipeRecyclerView.addFooterView(R.layout.footer_layout_default);
        mSwipeRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mAdapter = new MessageAdapter(this);
        mSwipeRecyclerView.setAdapter(mAdapter);

        // The refresh gesture calls presenter.refresh and load-more calls presenter.loadMore;
        // loadPage and pageSize are not passed on.
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }

            @Override
            public void onLoadMore(int loadPage, int pageSize) {
                mPresenter.loadMore();
            }

            @Override
            public void onAnyMore() {
                ToastUtils.showShortToast(mActivity, "没有更多了");
            }
        });

        // Deferred by 300 ms and posted to the view, so the first load starts on the UI thread
        // after setup has finished, not inside onCreate.
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);
    }

    /**
     * Opens this screen from the given context with no extras.
     */
    public static void launch(Context context){

        context.startActivity(new Intent(context,MessagesActivity.class));
    }


    @Override
    public MessagesContract.Presenter initPresenter() {
        return new MessagesPresenter(this);
    }


    @Override
    public void onEmpty(boolean more) {
        mSwipeRecyclerView.refreshCompleted();
        mSwipeRecyclerView.setHasMore(false);
    }

    @Override
    public void onRefreshSuccessed(List<MessageInfo> bannerInfos, boolean more) {

        // A refresh passes the whole page to refresh(list), while appended pages go through
        // refresh(list, false).
        mAdapter.refresh(bannerInfos);
        if (mSwipeRecyclerView == null) {
            return;
        }

        mSwipeRecyclerView.refreshCompleted();
        mSwipeRecyclerView.setHasMore(more);
    }

    @Override
    public void onMoreSuccessed(List<MessageInfo> bannerInfos, boolean more) {
        // Here the loading state is cleared before the adapter update, the reverse of
        // onRefreshSuccessed.
        mSwipeRecyclerView.refreshCompleted();
        mSwipeRecyclerView.setHasMore(more);
        mAdapter.refresh(bannerInfos,false);
    }





}
