/*
 * Pairs a modem-info view and presenter: the presenter offers getModemInfo and destroy, and the
 * view receives onModelInfo, one of two onSuccessed overloads (ModemInfo or NewModemInfo), or
 * onErrorCode.
 */
package com.bradatra.module.setting;

import com.bradatra.entites.ModemInfo;
import com.bradatra.entites.NewModemInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface ModemContract {

    interface View extends IView<Presenter> {

        void onModelInfo(String key, String macKey, String devModel);

        void onSuccessed(ModemInfo modemInfo);

        void onSuccessed(NewModemInfo modemInfo);

        void onErrorCode(String key);

    }

    interface Presenter extends IPresenter {

        void destroy();

        void getModemInfo();

    }

}
