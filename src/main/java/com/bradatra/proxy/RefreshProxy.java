/*
 * Adds to the base presenter proxy so that a list's pull-to-refresh state ends whenever a request
 * finishes or fails.
 */
package com.bradatra.proxy;

import android.content.Context;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.PresenterProxy;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

/**
 * 下拉刷新列表页面：加载框由Presenter决定，请求结束或出错时结束列表的刷新状态
 */
public class RefreshProxy<P extends IPresenter> extends PresenterProxy<P> {

    protected final SwipeRecyclerView mSwipeRecyclerView;

    public RefreshProxy(Context context, SwipeRecyclerView swipeRecyclerView) {
        super(context);
        mSwipeRecyclerView = swipeRecyclerView;
    }

    @Override
    public void onShowCompleted() {
        // The base handling runs first, and then the list's refresh is stopped.
        super.onShowCompleted();
        mSwipeRecyclerView.refreshCompleted();
    }

    @Override
    public void onShowError(ApiError error) {
        super.onShowError(error);
        // Stopping here as well means a failed request does not leave the refresh header or footer
        // running.
        mSwipeRecyclerView.refreshCompleted();
    }
}
