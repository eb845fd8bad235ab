/*
 * Pairs presenter calls keyed by a news id, for details, praise info and liking, with view
 * callbacks that receive NewsDetails either on load or on a praise update.
 */
package com.bradatra.module.main.contract;

import com.bradatra.entites.NewsDetails;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface NewsDetailsContract {

    interface View extends IView<Presenter> {
        void onSuccessed(NewsDetails info);
        void onUpdatePraise(NewsDetails info);
    }

    interface Presenter extends IPresenter {
        void getNewsDetails(int newsId);
        void getPraiseInfo(int newsId);
        void doNewsLike(int newsId);
    }

}
