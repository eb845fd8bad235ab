/*
 * Builds the logged-out landing screen as one scrolling RecyclerView made of stacked sections: a
 * banner, menu icons, hot news, weather, two 1+N blocks, a second weather block, an
 * industry-welfare list and a login button. Each helper supplies its own DelegateAdapter.Adapter,
 * and the order of the list decides the order on screen. Only the banner helper is kept in a
 * field, so that its auto-scroll can be stopped on back press. The screen uses no presenter.
 */
package com.bradatra.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bradatra.R;
import com.bradatra.base.BaseFullActivity;
import com.bradatra.module.login.helper.LinearWelfareHelper;
import com.bradatra.module.login.helper.LoginBtnHelper;
import com.bradatra.module.login.helper.MenuItemHelper;
import com.bradatra.module.login.helper.NewsHotHelper;
import com.bradatra.module.login.helper.OnePlusNHelper;
import com.bradatra.module.login.helper.UnLoginBannerHelper;
import com.bradatra.module.login.helper.WeatherHelper;
import com.rennolix.library.contract.IPresenter;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.LinkedList;
import java.util.List;

public class UnLoginActivity1 extends BaseFullActivity {

    private UnLoginBannerHelper mUnLoginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_login);

        // The same layout manager is set on the RecyclerView and passed to the DelegateAdapter
        // below, so each sub-adapter's section is laid out by it.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        RecyclerView recyclerView = ((SwipeRecyclerView) findViewById(R.id.swpie_view)).getRecyclerView();
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Only view type 0 gets a larger cache, up to 20 scrapped views; every other view type
        // keeps the pool's default limit.
        viewPool.setMaxRecycledViews(0, 20);

        //decoration
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
                int position = lp.getViewPosition();
                // Every item, whatever its position, gets 30 pixels of space below it and none on
                // its other sides.
                outRect.set(0, 0, 0, 30);
            }
        };
        recyclerView.addItemDecoration(itemDecoration);

        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        //顶部轮播条
        mUnLoginHelper = new UnLoginBannerHelper(this);
        // The banner helper is stored rather than created inline, because onBackPressed needs it
        // to stop auto-scrolling.
        adapters.add(mUnLoginHelper.getAdapter());

        //顶部 图标
        adapters.add(new MenuItemHelper(this,null).getAdapter());

        //最近热点
        adapters.add(new NewsHotHelper(this,null).getAdapter());

        //神州天气
        adapters.add(new WeatherHelper(this,null).getAdapter());

        //1+N
        adapters.add(new OnePlusNHelper(this,null).getAdapter());
        // Two separate OnePlusNHelper instances are added, so two 1+N sections appear one after
        // the other.
        adapters.add(new OnePlusNHelper(this,null).getAdapter());

        //天气
        adapters.add(new WeatherHelper(this,null).getAdapter());

        //行业福利
        adapters.add(new LinearWelfareHelper(this,null).getAdapter());

        //登陆 立即登陆
        adapters.add(new LoginBtnHelper(this).getAdapter());
        // All adapters are handed over in one call; the list order is the top-to-bottom order of
        // the sections.
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Starts this screen with a plain intent that carries no extras or flags.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, UnLoginActivity1.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Banner auto-scroll is stopped before the default back handling finishes the activity;
        // the null check skips this if the helper was never created.
        if(mUnLoginHelper!=null){
            mUnLoginHelper.disableAutoScroll();
        }
        super.onBackPressed();
    }

    @Override
    public IPresenter initPresenter() {
        // This screen has no presenter, so it returns null.
        return null;
    }
}
