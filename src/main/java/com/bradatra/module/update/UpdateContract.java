/*
 * Pairs the update view and presenter. The presenter requests startup configuration with
 * update(way) and reports the result through onUpdate. It also handles logout and reports success
 * through LogoutSuccessed. The view supplies the progress-dialog controller through
 * getPresenterProxy.
 */
package com.bradatra.module.update;

import com.bradatra.entites.AppConfigInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;
import com.rennolix.library.proxy.Proxy;

/**
 * IPresenter IView接口实现分发
 * <p>
 */

public interface UpdateContract {
    /**
     * View接口
     */
    interface View extends IView<Presenter> {

        /**
         * 登出成功
         */
        void LogoutSuccessed();

        /**
         * 获取进度框控制接口
         *
         * @return
         */
        Proxy getPresenterProxy();

        void onUpdate(AppConfigInfo config);
    }

    /**
     * Presenter接口
     */
    interface Presenter extends IPresenter {

        void update(String way);

        void logout();
    }
}
