/*
 * Pairs a presenter that adds nothing to IRefreshPresenter with a view that receives refreshed or
 * appended NewsInfo pages, each with a canLoadMore flag, and an empty-state flag.
 */
package com.bradatra.module.main.contract;

import com.bradatra.base.IRefreshPresenter;
import com.bradatra.entites.NewsInfo;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface NewsListContract {
    interface View extends IView<Presenter> {
        void onRefreshNewsList(List<NewsInfo> newsList, boolean canLoadMore);

        void onLoadMoreNewslList(List<NewsInfo> newsList, boolean canLoadMore);

        void onEmpty(boolean empty);
    }

    interface Presenter extends IRefreshPresenter {
    }
}
