/*
 * Pairs the launch view with its presenter: the presenter runs startup and saves defaults, and it
 * reports back through onUpdate or through the view's proxy.
 */
package com.bradatra.module.launch;

import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;
import com.rennolix.library.proxy.Proxy;

public interface LaunchContract {
    interface View extends IView<Presenter> {
        void onUpdate();

        Proxy getPresenterProxy();
    }

    interface Presenter extends IPresenter{
        void doStartUp();
        void saveDefaultConfig();
    }
}
