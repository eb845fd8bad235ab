/*
 * Presenter contract adding refresh and load-more calls for lists.
 */
package com.bradatra.base;

import com.rennolix.library.contract.IPresenter;

/**
 * 可下拉刷新、上拉加载更多的Presenter
 */
public interface IRefreshPresenter extends IPresenter {

    void refresh();

    void loadMore();
}
