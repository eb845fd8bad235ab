/*
 * Lists the messages of one official account, with the newest at the bottom and older pages added
 * above. onCreate reads the service id and title from the Intent and clears the unread status of
 * the SYSTEM conversation with that id through RongIM. It then sets up the list and asks the
 * presenter for the first load, while later pulls call loadData. The presenter answers through
 * onLoadSuccessed or the empty and completed callbacks, which stop the refresh indicator and
 * switch off push refresh once nothing older remains.
 */
package com.bradatra.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.base.RefheshHelper;
import com.bradatra.im.entites.PublicServiceContentV520;
import com.bradatra.module.im.adapter.PublicServiceAdapter;
import com.bradatra.module.im.contract.PublicServiceContract;
import com.bradatra.module.im.presenter.PublicServicePresenter;
import com.bradatra.module.recharge.ui.ListProxy;
import com.lib.utils.util.ToastUtils;

import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PublicServiceListActivity extends BaseFullToolbarActivity<PublicServiceContract.Presenter> implements PublicServiceContract.View {
    @BindView(R.id.swpie_view)
    SwipeRecyclerView mSwipeRecyclerView;

    private PublicServiceAdapter mAdapter;

    private static final String EXTRA_SERVICE_ID = "EXTRA_SERVICE_ID";
    private static final String EXTRA_NICK_NAME  = "EXTRA_NICK_NAME";

    private String mServiceId;
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refresh);

        // Must run first: the unread-status call and the presenter calls all read mServiceId.
        setupIntent();

        /** 清除该消息会话 未读状态。 */
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, mServiceId);

        setProxy(new ListProxy<>(this, mSwipeRecyclerView));

        new RefheshHelper(this, mSwipeRecyclerView);

        mSwipeRecyclerView.setLinearManager();
        LinearLayoutManager manager = (LinearLayoutManager) mSwipeRecyclerView.getLayoutManager();

        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new PublicServiceAdapter(this);
        mSwipeRecyclerView.setAdapter(mAdapter);
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture calls loadData, while the first load in onCreate uses refresh;
                // these are separate presenter entry points.
                mPresenter.loadData(mServiceId);
            }

            @Override
            public void onLoadMore(int loadMoreCount, int currentPage) {
            }

            @Override
            public void onAnyMore() {

            }
        });

        mPresenter.refresh(mServiceId);
    }

    /**
     * Stops the refresh indicator two seconds after the call, delivering the stop on the main
     * thread.
     */
    private void refreshCompleted(){
        Observable
            .timer(2, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    mSwipeRecyclerView.refreshCompleted();
                }
            });
    }

    private void setupIntent() {
        Intent intent = getIntent();
        mServiceId = intent.getStringExtra(EXTRA_SERVICE_ID);

        String nickname = intent.getStringExtra(EXTRA_NICK_NAME);
        setTitle(nickname);
    }

    /**
     * Both extras must be supplied: setupIntent reads the id for loading and the nickname as the
     * title.
     */
    public static void launch(Context context, String serviceId, String nickname){
        Intent intent = new Intent(context, PublicServiceListActivity.class);
        intent.putExtra(EXTRA_SERVICE_ID, serviceId);
        intent.putExtra(EXTRA_NICK_NAME, nickname);
        context.startActivity(intent);
    }

    @Override
    public PublicServiceContract.Presenter initPresenter() {
        return new PublicServicePresenter(this);
    }

    @Override
    public void onLoadSuccessed(List<PublicServiceContentV520> publicServiceInfos, boolean isRefresh, boolean hasMore) {
        mSwipeRecyclerView.refreshCompleted();

        int total = mAdapter.getItemCount();
        // A refresh replaces all rows; any other load puts the older messages above the existing
        // ones.
        if(isRefresh)
            mAdapter.refresh(publicServiceInfos);
        else
            mAdapter.addToTop(publicServiceInfos);

        // A refresh scrolls to the newest message; older messages added on top keep the current view in place.
        LinearLayoutManager manager = (LinearLayoutManager) mSwipeRecyclerView.getLayoutManager();
        int lastPosition = manager.findLastVisibleItemPosition();
        if(isRefresh){
            // Jumps to the last row, which is the newest; with 20 rows that is position 19.
            mSwipeRecyclerView.getRecyclerView().scrollToPosition(mAdapter.getItemCount() - 1);
        }else{
            // Worked case: last visible position 4 with 10 older items prepended scrolls to 4 + 10
            // - 1 = 13, just above the row that moved from 4 to 14.
            mSwipeRecyclerView.getRecyclerView().scrollToPosition(lastPosition + publicServiceInfos.size() - 1);
        }

        // Once push refresh is disabled here, nothing in this class turns it back on.
        if(!hasMore)
            mSwipeRecyclerView.setPushRefreshEnable(false);
    }

    @Override
    public void onLoadAnyMore() {
        // Unlike the callbacks below, this one disables push refresh without stopping the refresh
        // indicator.
        mSwipeRecyclerView.setPushRefreshEnable(false);
    }

    @Override
    public void onEmpty() {
        mSwipeRecyclerView.refreshCompleted();
        mSwipeRecyclerView.setPushRefreshEnable(false);
    }

    @Override
    public void onMoreCompleted() {
        // Tells the user there is no older history, then ends loading for good.
        ToastUtils.showShortToast(this, "已无历史消息");
        mSwipeRecyclerView.refreshCompleted();
        mSwipeRecyclerView.setPushRefreshEnable(false);
    }

    @Override
    public void onRefreshEmpty() {
        mSwipeRecyclerView.refreshCompleted();
        mSwipeRecyclerView.setPushRefreshEnable(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_public_service, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the account's profile screen for the same id; that screen's button can open this
        // list again.
        if(item.getItemId() == R.id.see_home){
            PublicServiceHomeActivity.launch(this, mServiceId);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
