/*
 * Pairs the level screen's view with a presenter whose getUserLevel answers through one
 * onUserLevel callback.
 */
package com.bradatra.module.experience;

import com.bradatra.entites.UserLevelInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface MyLevelContract {
    interface View extends IView<Presenter>{

        void onUserLevel(UserLevelInfo info);
    }

    interface Presenter extends IPresenter{
        void getUserLevel();
    }



}
