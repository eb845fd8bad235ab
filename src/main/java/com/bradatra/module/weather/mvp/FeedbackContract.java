/*
 * Pairs a feedback view, notified through onSuccessed, with a presenter whose submit takes an
 * email string.
 */
package com.bradatra.module.weather.mvp;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface FeedbackContract {

    interface View extends IView<Presenter> {
        void onSuccessed();
    }

    interface Presenter extends IPresenter {
        void submit(String email);
    }
}
