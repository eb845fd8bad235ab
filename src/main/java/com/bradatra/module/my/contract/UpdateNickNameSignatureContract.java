/*
 * Declares a presenter request that updates one profile text field and the view callback that
 * reports which one changed.
 */
package com.bradatra.module.my.contract;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

/**
 * Description:  修改昵称签名
 */

public interface UpdateNickNameSignatureContract {
    interface View extends IView<Presenter>{
        /**
         * type is the value passed to updateUserInfo, so the view can tell a nickname update from
         * a signature update.
         */
        void onUpdateSuccessed(int type);
    }
    interface Presenter extends IPresenter{
        void updateUserInfo(int type,String content);
    }
}
