/*
 * Pairs empty View and Presenter interfaces, each adding no methods to IView and IPresenter.
 */
package com.bradatra.module.setting;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

public interface LoginModemContract {

    interface View extends IView<Presenter> {

    }

    interface Presenter extends IPresenter {

    }

}
