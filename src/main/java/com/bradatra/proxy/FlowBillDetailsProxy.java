/*
 * Refresh proxy for the data bill list that shows nothing when a request starts.
 */
package com.bradatra.proxy;

import android.content.Context;

import com.rennolix.library.contract.IPresenter;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

/**
 * 上网详单：刷新和加载更多的进度由列表自己的刷新头/底部显示，不弹加载框
 */
public class FlowBillDetailsProxy<P extends IPresenter> extends RefreshProxy<P> {

    public FlowBillDetailsProxy(Context context, SwipeRecyclerView swipeRecyclerView) {
        super(context, swipeRecyclerView);
    }

    /**
     * This override is empty, so nothing appears at start, while completion and errors still end
     * the list's refresh through RefreshProxy.
     */
    @Override
    public void onShowStart() {
    }
}
