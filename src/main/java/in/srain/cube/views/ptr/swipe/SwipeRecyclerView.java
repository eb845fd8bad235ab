/*
 * Wraps a RecyclerView in a pull-to-refresh layout and adds paging. The content is a FrameLayout
 * holding the RecyclerView with an empty-view container over it. setAdapter wraps the caller's
 * adapter in FooterAdapter, which forwards the adapter's changes and adds one footer row while a
 * footer view is set. The refresh handler, the scroll listener and the public calls share mPage,
 * mHasMore and mLoadingMore. A pull resets to page 1, while reaching the end with more data bumps
 * the page and calls onLoadMore. The caller reports more data through setHasMore and must call
 * refreshCompleted after each load to clear the loading state.
 */
package in.srain.cube.views.ptr.swipe;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 下拉刷新 + 上拉加载更多的 RecyclerView。
 * 内容区是一个 RecyclerView 和覆盖在其上的空视图容器；设置了 footer 时，适配器被包装，末尾多出一行 footer。
 * 滑到底部时：有更多数据则翻页并回调 onLoadMore(page, pageSize)，否则回调 onAnyMore()。
 */
public class SwipeRecyclerView extends PtrFrameLayout {

    /**
     * Pages count from 1, so the first load-more after a refresh asks for page 2 with PAGE_SIZE
     * 10.
     */
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * The footer's view type. onCreateViewHolder checks only this value, so an inner adapter
     * returning the same type would get footer holders for its rows.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private RecyclerView mRecyclerView;
    private FrameLayout mEmptyViewContainer;
    private View mEmptyView;
    private View mFooterView;
    private FooterAdapter mFooterAdapter;
    private OnRefreshListener mOnRefreshListener;

    private int mPage = FIRST_PAGE;
    /**
     * Stays false until setHasMore(true). While it is false, reaching the end calls onAnyMore
     * instead of loading.
     */
    private boolean mHasMore;
    /**
     * Stops onLoadMore from firing again while a page is loading. loadMore sets it;
     * refreshCompleted and a new pull clear it.
     */
    private boolean mLoadingMore;
    private boolean mRefreshWhenEmpty;
    private boolean mPushRefreshEnable = true;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        FrameLayout content = new FrameLayout(context);
        mRecyclerView = new RecyclerView(context);
        content.addView(mRecyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyViewContainer = new FrameLayout(context);
        mEmptyViewContainer.setVisibility(View.GONE);
        content.addView(mEmptyViewContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(content, new PtrFrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContent = content;

        setHeaderView(new PtrClassicDefaultHeader(context));
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // While the empty view shows, a pull is allowed only after
                // setRefreshWhenEmpty(true). Otherwise PtrDefaultHandler decides from whether the
                // RecyclerView is at its top.
                if (mEmptyViewContainer.getVisibility() == View.VISIBLE) {
                    return mRefreshWhenEmpty;
                }
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads from page 1 and clears any pending load-more, so the next time
                // the end is reached page 2 is asked for again.
                mPage = FIRST_PAGE;
                mLoadingMore = false;
                hideFooterView();
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads while the user scrolls down onto the last row. The idle check below covers
                // reaching the end without a further scroll event.
                if (dy > 0 && atEnd() && mHasMore) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only when scrolling has stopped at the end of a list that can still scroll
                // up. A list shorter than the screen never triggers load-more or onAnyMore from
                // here.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !atEnd()
                        || !recyclerView.canScrollVertically(-1)) {
                    return;
                }
                if (mHasMore) {
                    loadMore();
                } else if (mPushRefreshEnable && !mLoadingMore && !isRefreshing() && mOnRefreshListener != null) {
                    mOnRefreshListener.onAnyMore();
                }
            }
        });
    }

    /** 最后一行内容已可见（footer 行不算） */
    private boolean atEnd() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        // Compares against the inner count minus one, so the footer row never counts. With 10
        // items, a last visible position of 9 means the end. Without a LinearLayoutManager or an
        // adapter, this is false and no paging happens.
        return manager instanceof LinearLayoutManager && mFooterAdapter != null
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= mFooterAdapter.mInner.getItemCount() - 1;
    }

    private void loadMore() {
        if (!mPushRefreshEnable || mLoadingMore || isRefreshing() || mOnRefreshListener == null) {
            return;
        }
        mLoadingMore = true;
        showFooterView();
        // The page is raised before the callback. refreshCompleted leaves it as is, so the next
        // load-more asks for the page after this one.
        mPage++;
        mOnRefreshListener.onLoadMore(mPage, PAGE_SIZE);
    }

    @Override
    public void setHeaderView(View header) {
        // Moves the UI-handler registration from the old header to the new one. Setting the same
        // header twice does not register it twice.
        View old = getHeaderView();
        if (old instanceof PtrUIHandler && old != header) {
            removePtrUIHandler((PtrUIHandler) old);
        }
        super.setHeaderView(header);
        if (header instanceof PtrUIHandler && old != header) {
            addPtrUIHandler((PtrUIHandler) header);
        }
    }

    public void setLinearManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Stops the old wrapper from listening to its adapter, so that adapter's changes no longer
        // reach this view.
        if (mFooterAdapter != null) {
            mFooterAdapter.observe(false);
        }
        mFooterAdapter = new FooterAdapter(adapter);
        mRecyclerView.setAdapter(mFooterAdapter);
        // Passing false shows the container for an empty adapter but leaves the empty view's own
        // visibility as the caller set it.
        updateEmptyView(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer was removed on detach. Registering it again and calling
        // notifyDataSetChanged catches up on changes missed meanwhile.
        if (mFooterAdapter != null && !mFooterAdapter.mObserving) {
            mFooterAdapter.observe(true);
            mFooterAdapter.notifyDataSetChanged();
            updateEmptyView(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mFooterAdapter != null) {
            mFooterAdapter.observe(false);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public void setEmptyView(@LayoutRes int layoutId) {
        // A new empty view replaces the previous one; the container's visibility does not change.
        mEmptyViewContainer.removeAllViews();
        mEmptyView = LayoutInflater.from(getContext()).inflate(layoutId, mEmptyViewContainer, false);
        mEmptyViewContainer.addView(mEmptyView);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getEmptyViewContainer() {
        return mEmptyViewContainer;
    }

    public void showEmpty() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        mEmptyViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 适配器没有数据时显示空视图容器，有数据时隐藏；数据变化后为空时空视图本身也设为可见。
     */
    private void updateEmptyView(boolean dataChanged) {
        if (mEmptyView == null || mFooterAdapter == null) {
            return;
        }
        // Only inner items count, so the footer row never makes the list look non-empty.
        if (mFooterAdapter.mInner.getItemCount() == 0) {
            if (dataChanged) {
                // After a data change the empty view is made visible again even if the caller hid
                // it. setAdapter passes false and skips this.
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mEmptyViewContainer.setVisibility(View.VISIBLE);
        } else {
            mEmptyViewContainer.setVisibility(View.GONE);
        }
    }

    public void addFooterView(@LayoutRes int layoutId) {
        // Inflated without a parent, because FooterHolder adds it to the footer row when that row
        // is bound. It starts hidden and shows only during load-more. getItemCount reads
        // mFooterView directly, so a footer added before setAdapter also gets a row.
        mFooterView = LayoutInflater.from(getContext()).inflate(layoutId, null, false);
        mFooterView.setVisibility(View.GONE);
        if (mFooterAdapter != null) {
            mFooterAdapter.notifyDataSetChanged();
        }
    }

    public void showFooterView() {
        if (mFooterView != null) {
            mFooterView.setVisibility(View.VISIBLE);
        }
    }

    private void hideFooterView() {
        if (mFooterView != null) {
            mFooterView.setVisibility(View.GONE);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 结束下拉刷新或加载更多。
     */
    public void refreshCompleted() {
        // Can be called after either a pull or a load-more; it ends whichever one is running and
        // hides the footer.
        if (isRefreshing()) {
            refreshComplete();
        }
        mLoadingMore = false;
        hideFooterView();
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    /**
     * 显示空视图时是否还能下拉刷新。
     */
    public void setRefreshWhenEmpty(boolean refreshWhenEmpty) {
        mRefreshWhenEmpty = refreshWhenEmpty;
    }

    /**
     * 是否允许上拉加载更多。
     */
    public void setPushRefreshEnable(boolean enable) {
        mPushRefreshEnable = enable;
    }

    /**
     * 在外部适配器末尾追加 footer 行，并把外部适配器的数据变化转发出去。
     */
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter mInner;
        private boolean mObserving;

        FooterAdapter(RecyclerView.Adapter inner) {
            mInner = inner;
            // Stable ids follow the inner adapter; the footer row reports NO_ID.
            setHasStableIds(inner.hasStableIds());
            // Listens from construction on; setAdapter and onDetachedFromWindow stop the
            // listening.
            observe(true);
        }

        private void observe(boolean observe) {
            // Makes repeated calls harmless. Registering the same observer twice would throw,
            // because RecyclerView's observable rejects duplicates.
            if (observe == mObserving) {
                return;
            }
            mObserving = observe;
            if (observe) {
                mInner.registerAdapterDataObserver(mObserver);
            } else {
                mInner.unregisterAdapterDataObserver(mObserver);
            }
        }

        private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    updateEmptyView(true);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Positions pass through unchanged because the footer always sits after every
                    // inner row.
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                    updateEmptyView(true);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                    updateEmptyView(true);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Forwards a range move one item at a time: moving 2 items from 2 to 5 sends
                    // (2,5) then (3,6).
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            };

        private boolean isFooter(int position) {
            // The footer sits at the position equal to the inner count; with 10 items it is
            // position 10.
            return mFooterView != null && position == mInner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount() + (mFooterView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : mInner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return isFooter(position) ? RecyclerView.NO_ID : mInner.getItemId(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                FrameLayout holderView = new FrameLayout(parent.getContext());
                holderView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new FooterHolder(holderView);
            }
            // Every other view type goes to the inner adapter unchanged.
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterHolder) {
                ((FooterHolder) holder).attachFooter();
                return;
            }
            mInner.onBindViewHolder(holder, position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (holder instanceof FooterHolder) {
                ((FooterHolder) holder).attachFooter();
                return;
            }
            mInner.onBindViewHolder(holder, position, payloads);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            // The inner adapter never receives footer holders in any of these callbacks.
            if (!(holder instanceof FooterHolder)) {
                mInner.onViewRecycled(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                mInner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                mInner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mInner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mInner.onDetachedFromRecyclerView(recyclerView);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }

        /** footer 视图只有一个，绑定时移到当前这一行里 */
        void attachFooter() {
            ViewGroup holderView = (ViewGroup) itemView;
            // There is only one footer view, and a view can have one parent. Binding moves it into
            // this row, and returns early when it is already here.
            if (mFooterView.getParent() == holderView) {
                return;
            }
            if (mFooterView.getParent() != null) {
                ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
            }
            holderView.addView(mFooterView);
        }
    }
}
