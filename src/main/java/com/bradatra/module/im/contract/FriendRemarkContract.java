/*
 * Pairs a Presenter that sets a remark on a friend by id with a View that declares no callbacks of
 * its own.
 */
package com.bradatra.module.im.contract;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface FriendRemarkContract {
    interface Presenter extends IPresenter {
        void setRemark(int friendId, String remark);
    }

    interface View extends IView<Presenter> {
    }
}
