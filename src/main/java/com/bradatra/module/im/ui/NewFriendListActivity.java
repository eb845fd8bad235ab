/*
 * Shows pending friend requests in a pull-to-refresh list whose pages are fetched by the presenter
 * and delivered back through the View callbacks. onCreate binds the views, joins the event bus,
 * configures the list and then triggers an automatic refresh. Pull and load-more gestures go to
 * the presenter. Bus events raised elsewhere drive agreeing to a request, closing the screen and
 * removing rows. The bus registration made in onCreate is undone in onDestroy.
 */
package com.bradatra.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.NewFriendInfo;
import com.bradatra.event.AcceptFriendEvent;
import com.bradatra.event.AgreeFriendEvent;
import com.bradatra.event.UnfriendEvent;
import com.bradatra.module.im.adapter.NewFriendAdapter;
import com.bradatra.module.im.contract.NewFriendListContract;
import com.bradatra.module.im.presenter.NewFriendListPresenter;
import com.bradatra.module.recharge.ui.ListProxy;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.List;

public class NewFriendListActivity extends BaseFullToolbarActivity<NewFriendListContract.Presenter> implements NewFriendListContract.View {
    @BindView(R.id.swpie_view)
    SwipeRecyclerView mSwipeRecyclerView;

    private NewFriendAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend_list);
        // Binding must come after setContentView so the views exist, and before any use of
        // mSwipeRecyclerView, which stays null until bound.
        ButterKnife.bind(this);

        setTitle("待处理好友请求");

        // Without this registration none of the @Subscribe methods below receive events.
        BusProvider.getInstance().register(this);

        setProxy(new ListProxy<>(this, mSwipeRecyclerView));

        mSwipeRecyclerView.setLinearManager();
        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRecyclerView.setHeaderView(new PtrClassicDefaultHeader(this));
        mSwipeRecyclerView.addFooterView(R.layout.footer_layout_default);
        mSwipeRecyclerView.setEmptyView(R.layout.layout_empty_new_friends);

        mAdapter = new NewFriendAdapter(this);
        mSwipeRecyclerView.setAdapter(mAdapter);
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() { mPresenter.refresh(); }

            @Override
            public void onLoadMore(int loadMoreCount, int currentPage) { mPresenter.loadMore(); }

            @Override
            public void onAnyMore() {
                ToastUtils.showShortToast(NewFriendListActivity.this,"没有更多了");
            }
        });
        // The first automatic refresh is posted to the view's queue and runs 300 ms later rather
        // than inside onCreate.
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NewFriendListActivity.class));
    }

    @Override
    public NewFriendListContract.Presenter initPresenter() {
        return new NewFriendListPresenter(this);
    }

    @Override
    public void onEmpty() {
        mSwipeRecyclerView.refreshCompleted();
        // Passes null rather than a list when there are no requests.
        mAdapter.refresh(null);
    }

    @Override
    public void onRefreshFriendsList(List<NewFriendInfo> newFriendInfos, boolean hasMore) {
        // Replaces the shown rows with the first page; hasMore then decides whether load-more
        // stays available.
        mAdapter.refresh(newFriendInfos);
        mSwipeRecyclerView.setHasMore(hasMore);
    }

    @Override
    public void onLoadMoreShellList(List<NewFriendInfo> newFriendInfos, boolean hasMore) {
        // Uses the same adapter method as the refresh path but passes false, for pages after the
        // first.
        mAdapter.refresh(newFriendInfos,false);
        mSwipeRecyclerView.setHasMore(hasMore);
    }

    @Override
    public void onAgreeSuccessed(NewFriendInfo newFriendInfo) {
        // The toast appears only for type 1; every type still goes to optAction.
        if(newFriendInfo.getType()== 1){
            ToastUtils.showShortToast(this,"已同意好友请求");
        }
        mAdapter.optAction(newFriendInfo);
    }

    @Subscribe
    public void onAcceptFriendEvent(AcceptFriendEvent event) {
        // Forwards the request carried by the event to the presenter to accept it.
        mPresenter.agreeAddFriends(event.getNewFriendInfo());
    }

    @Subscribe
    public void onAgreeFriendEvent(AgreeFriendEvent event){
        // Any AgreeFriendEvent both confirms with a toast and closes this screen.
        ToastUtils.showShortToast(this,"已同意好友请求");
        finish();
    }

    @Subscribe
    public void onUnfriendEvent(UnfriendEvent event) {
        // Removes rows by the sender id carried in the event.
        mAdapter.remove(event.getFromId());
    }

}
