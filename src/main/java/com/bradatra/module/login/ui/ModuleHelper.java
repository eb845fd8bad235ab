/*
 * Builds a multi-section list inside a SwipeRecyclerView using vlayout. Each Helper supplies one
 * DelegateAdapter.Adapter, and the list shows those adapters in order. refresh replaces every
 * helper, recycling the old ones, while addHelper and removeHelper change the list one helper at a
 * time. Pull-to-refresh and load-more events go straight to the listener given at construction,
 * and a refresh starts automatically shortly after setup.
 */
package com.bradatra.module.login.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bradatra.constants.ViewTypeConotant;
import com.bradatra.module.login.helper.Helper;
import com.bradatra.module.login.helper.HelperFactory;
import com.bradatra.module.login.helper.MenuItemHelper;

import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ModuleHelper {
    private Context mContext;
    /**
     * Helpers in display order; their adapters are what the DelegateAdapter renders.
     */
    private List<Helper> mComponentList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter mDelegateAdapter;
    private SwipeRecyclerView mSwipeRecyclerView;
    private OnRefreshListener mOnRefreshListener;

    public ModuleHelper(Context context, SwipeRecyclerView swipeRecyclerView, OnRefreshListener onRefreshListener) {
        mContext = context;
        mSwipeRecyclerView = swipeRecyclerView;
        mOnRefreshListener = onRefreshListener;
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView = mSwipeRecyclerView.getRecyclerView();
        // A dedicated pool whose per-type limits are raised, so more scrapped item views of those
        // types are kept for reuse. The weather and news types keep only one view each.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(pool);
        // 增大缓存池容量
        pool.setMaxRecycledViews(ViewTypeConotant.ROASTING, 5);
        pool.setMaxRecycledViews(ViewTypeConotant.WEATHER, 1);
        pool.setMaxRecycledViews(ViewTypeConotant.NEWS, 1);
        pool.setMaxRecycledViews(ViewTypeConotant.WELFARE, 5);
        pool.setMaxRecycledViews(ViewTypeConotant.MENU_NAVIGATION, 5);
        pool.setMaxRecycledViews(ViewTypeConotant.AUCTION_TWO, 5);
        pool.setMaxRecycledViews(ViewTypeConotant.AUCTION_THREE, 5);
        pool.setMaxRecycledViews(ViewTypeConotant.SINGLE_COMMON, 5);
        pool.setMaxRecycledViews(ViewTypeConotant.SINGLE_PAIMAI, 5);

        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewPosition();
                outRect.set(0, 0, 0, 30);
            }
        };

        // DelegateAdapter shares the VirtualLayoutManager, which lays out each sub-adapter's
        // section.
        layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(mDelegateAdapter);
        // ---------------------添加上拉加载下拉刷新-----------------
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mOnRefreshListener.onRefresh();
            }

            @Override
            public void onLoadMore(int page, int size) {
                mOnRefreshListener.onLoadMore(page, size);
            }

            @Override
            public void onAnyMore() {
                mOnRefreshListener.onAnyMore();
            }
        });


        // Runs autoRefresh on the UI thread 300 ms after setup, once the list is attached.
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);

    }

    public int getHeight() {
        // Total content height as measured by the layout manager; it depends on items already laid
        // out.
        return layoutManager.getContentHeight();
    }

    public VirtualLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public DelegateAdapter getDelegateAdapter() {
        return mDelegateAdapter;
    }

    /**
     * Old helpers are recycled before the list is cleared, then the adapters are rebuilt from the
     * new list and the whole adapter is notified.
     */
    public void refresh(List<Helper> data) {
        // 清除原来所有的ViewType
        for (Helper helper : mComponentList) {
            helper.recycle();
        }
        mComponentList.clear();

        mComponentList.addAll(data);
        List<DelegateAdapter.Adapter> adapters = HelperFactory.getAdapters(mComponentList);
        mDelegateAdapter.setAdapters(adapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first helper whose class is exactly clz, so subclasses do not match. The result
     * is null when the list is empty or nothing matches.
     */
    public <T extends Helper> T getHelper(Class<T> clz) {
        if (mComponentList == null || mComponentList.size() == 0)
            return null;
        T result = null;
        for (Helper helper : mComponentList) {
            if (helper.getClass() == clz) {
                result = (T) helper;
                break;
            }
        }
        return result;
    }

    /**
     * 流量模式改变
     */
    public void flowModeChanged() {
        // Does nothing when no MenuItemHelper is present.
        MenuItemHelper helper = getHelper(MenuItemHelper.class);
        if (helper != null)
            helper.flowModeChanged();
    }

    public void addHelper(Helper helper) {
        // Appends the helper to the end of the list and registers its adapter with the
        // DelegateAdapter.
        mComponentList.add(mComponentList.size(), helper);
        mDelegateAdapter.addAdapter(mComponentList.size(), helper.getAdapter());
        mDelegateAdapter.notifyDataSetChanged();
    }

    public void removeHelper(Class clz) {
        for (Helper helper : mComponentList) {
            if (helper.getClass() == clz) {
                // Breaking right after the removal means iteration never resumes on the changed
                // list, which would otherwise throw ConcurrentModificationException. Only the
                // first helper of that exact class is removed.
                mComponentList.remove(helper);
                mDelegateAdapter.removeAdapter(helper.getAdapter());
                mDelegateAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Removes the helper by identity, not equals, and stops after the first match.
     */
    public void removeHelper(Helper helper) {
        for (Helper helper1 : mComponentList) {
            if (helper1 == helper) {
                mComponentList.remove(helper1);
                mDelegateAdapter.removeAdapter(helper1.getAdapter());
                mDelegateAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
