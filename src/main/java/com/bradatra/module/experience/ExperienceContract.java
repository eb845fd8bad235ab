/*
 * Pairs a view and a presenter for a paged experience list; each refresh or loadMore call on the
 * presenter ends in one of these view callbacks.
 */
package com.bradatra.module.experience;

import com.bradatra.entites.ExperienceInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface ExperienceContract {
    interface View extends IView<Presenter>{
        void onEmpty();

        /**
         * hasMore tells the view whether a further page can still be requested.
         */
        void onRefreshShellList(List<ExperienceInfo.Info> list, boolean hasMore);
        void onLoadMoreShellList(List<ExperienceInfo.Info> list, boolean hasMore);

        void onMyExperience(int experience);
    }

    interface Presenter extends IPresenter{
        void refresh();
        void loadMore();
    }
}
