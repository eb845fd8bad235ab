/*
 * Pairs a presenter that requests the user level with a view that receives it as UserLevelInfo.
 */
package com.bradatra.module.main.contract;

import com.bradatra.entites.UserLevelInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface MyPageContract {
    interface View extends IView<Presenter>{
        void onUserLevel(UserLevelInfo info);
    }
    interface Presenter extends IPresenter{
        void getUserLevel();
    };
}
