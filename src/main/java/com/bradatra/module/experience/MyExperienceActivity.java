/*
 * Screen listing the user's experience records below a header that shows the current total. The
 * swipe list's pull-to-refresh and load-more callbacks call the presenter's refresh and loadMore.
 * The presenter answers through the ExperienceContract.View methods here, which feed the header
 * adapter and pass on the list's hasMore flag. The first load starts by itself through a delayed
 * autoRefresh. Two header links open a recharge screen and a web page of rules.
 */
package com.bradatra.module.experience;

import android.content.Context;
import android.content.Intent;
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
import com.bradatra.entites.ExperienceInfo;
import com.bradatra.global.UrlManager;
import com.bradatra.module.recharge.ui.ListProxy;
import com.bradatra.module.recharge.ui.RechargeActivity;
import com.lib.utils.util.ToastUtils;

import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyExperienceActivity extends BaseFullToolbarActivity<ExperienceContract.Presenter> implements ExperienceContract.View, View.OnClickListener {

    @BindView(R.id.swpie_view) SwipeRecyclerView mSwipeRecyclerView;
    private MyExperienceListAdapter mAdapter;
    private View mHeaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_experience);
        setTitle("我的经验值");
        setProxy(new ListProxy<>(this, mSwipeRecyclerView));
        // Inflated with no parent so it can go to the adapter as a list header; its text views and
        // click targets are looked up here and kept in fields.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_my_experience_header, null);
        mTxtCurrentExp = (TextView) mHeaderView.findViewById(R.id.txt_curr_exp);
        mTxtTitle = (TextView) mHeaderView.findViewById(R.id.txt_title);
        mHeaderView.findViewById(R.id.txt_more_experience).setOnClickListener(this);
        mHeaderView.findViewById(R.id.txt_exp_rule).setOnClickListener(this);

        new RefheshHelper(this, mSwipeRecyclerView);
        mSwipeRecyclerView.setLinearManager();
        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRecyclerView.addFooterView(R.layout.footer_layout_default);
        // The empty view must be set before getEmptyView can return it to find its text view.
        mSwipeRecyclerView.setEmptyView(R.layout.layout_empty_view);
        TextView txtEmpty = (TextView) mSwipeRecyclerView.getEmptyView().findViewById(R.id.txt_empty);
        txtEmpty.setText("您还没有经验值哟");
        // The header view goes to the adapter, and mAdapter is kept for the onEmpty and list
        // callbacks below.
        mSwipeRecyclerView.setAdapter(mAdapter = new MyExperienceListAdapter(this, mHeaderView));
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }

            @Override
            public void onLoadMore(int i, int i1) {
                mPresenter.loadMore();
            }

            @Override
            public void onAnyMore() {
                ToastUtils.showShortToast(MyExperienceActivity.this, "没有更多了");
            }
        });
        // autoRefresh runs 300 ms after onCreate and reaches mPresenter.refresh through the
        // listener above, so that listener must be set first.
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);
    }

    /**
     * The list is cleared and the title is hidden; the empty view's text is set in onCreate.
     */
    @Override public void onEmpty() {
        mAdapter.refresh(new ArrayList<ExperienceInfo.Info>());
        mTxtTitle.setVisibility(View.GONE);
    }

    @Override public void onRefreshShellList(List<ExperienceInfo.Info> list, boolean hasMore) {
        // Replaces the adapter's rows with the first page and shows the header title that onEmpty
        // hides.
        mAdapter.refresh(list);
        mSwipeRecyclerView.setHasMore(hasMore);
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    @Override public void onLoadMoreShellList(List<ExperienceInfo.Info> list, boolean hasMore) {
        // Appends the later page to the rows already held by the adapter.
        mAdapter.loadMore(list);
        mSwipeRecyclerView.setHasMore(hasMore);
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    @Override public void onMyExperience(int experience) {
        // Shown as plain decimal text; for example, 120 becomes "120".
        mTxtCurrentExp.setText(experience + "");
    }

    @Override
    public ExperienceContract.Presenter initPresenter() {
        return new ExperiencePresenter(this);
    }

    public static void launch(Context context){
        Intent intent = new Intent(context, MyExperienceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both are set in onCreate from the header view and used by onEmpty, the list callbacks and
     * onMyExperience.
     */
    private TextView mTxtCurrentExp;
    private TextView mTxtTitle;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_more_experience:
                // Opens the recharge screen with this screen's title text and the value 2.
                RechargeActivity.launch(this, "我的经验值", 2);
                break;
            case R.id.txt_exp_rule:
                // Opens the experience rules URL from UrlManager in the shared web screen.
                UniversalWebActviity.launch(this, UrlManager.getRuleExp(), true);
                break;
        }
    }
}
