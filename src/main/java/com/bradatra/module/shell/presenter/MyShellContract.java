/*
 * Declares the two sides of the shell list screen: a presenter that refreshes or pages the list,
 * and a view that receives first pages, later pages, an empty first page and the shell total.
 */
package com.bradatra.module.shell.presenter;

import com.bradatra.entites.ShellInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface MyShellContract{

    interface Presenter extends IPresenter{

        void refresh();

        void loadMore();
    }

    interface View extends IView<Presenter>{

        void onRefreshShellList(List<ShellInfo.Info> data, boolean hasMore);

        void onLoadMoreShellList(List<ShellInfo.Info> data, boolean hasMore);

        void onEmpty();

        void onMyShellNum(int num);
    }
}
