/*
 * Adapts presenter display callbacks to a pull-to-refresh list. The progress-dialog and show hooks
 * do nothing, while completion and error both end the list's refresh state. setPresenter stores
 * the presenter, and setContext can replace the context used for toasts.
 */
package com.bradatra.module.recharge.ui;

import android.content.Context;
import android.text.TextUtils;

import com.lib.utils.util.ToastUtils;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.proxy.Proxy;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

public class ListProxy<P extends IPresenter> implements Proxy<P> {
    protected Context mContext;
    private P mPresenter;
    private SwipeRecyclerView mRecyclerView;

    public ListProxy(Context context, SwipeRecyclerView recyclerView) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }


    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void onShowStart() {

    }

    @Override
    public void show() {

    }

    @Override
    public void createProgressDialog() {

    }

    @Override
    public void dissmissProgressDialog() {

    }

    @Override
    public void onShowCompleted() {
        mRecyclerView.refreshCompleted();
    }

    @Override
    public void onShowError(ApiError error) {
        // The error message is toasted only if it is non-empty, its code is not 110 and a context
        // is set. The refresh state ends regardless of which case applies.
        if (!TextUtils.isEmpty(error.getMessage()) && error.getCode() != 110 && null != mContext) {
            ToastUtils.showShortToast(mContext, error.getMessage());
        }
        mRecyclerView.refreshCompleted();
    }

    @Override
    public void destroy() {

    }
}
