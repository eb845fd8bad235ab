/*
 * Pairs a feedback view, which supplies the entered text and handles success, with a presenter
 * that submits it by type.
 */
package com.bradatra.module.feedback;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface FeedBackContract {


    public interface View extends IView<Presenter> {


        void onSuccessed();

        String getContents();


    }

    public interface Presenter extends IPresenter {


        void feedback(int type);


    }
}
