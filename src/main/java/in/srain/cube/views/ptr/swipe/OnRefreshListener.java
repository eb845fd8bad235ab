package in.srain.cube.views.ptr.swipe;

/**
 * 下拉刷新和上拉加载更多函数的实现
 */
public interface OnRefreshListener {
    
    /**
     * 下拉刷新的实现
     */
    public abstract void onRefresh();
    
    /**
     * 上拉加载更多数据的实现
     */
    public abstract void onLoadMore(int page, int pageSize);
    
    /**
     * 当加载完之后再没有更多数据时要执行的操作
     */
    public void onAnyMore();
    
}
