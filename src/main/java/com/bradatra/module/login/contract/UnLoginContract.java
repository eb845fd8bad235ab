/*
 * Contract for the home screen shown before login. The presenter loads module data and fetches
 * typhoon and weather info, each told whether the network is mobile. It can also say whether a
 * given data type is cached locally.
 */
package com.bradatra.module.login.contract;

import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.HomeWeatherInfo;
import com.bradatra.enums.HomeDataType;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

/**
 * 未登录状态首页的契约
 */

public interface UnLoginContract {
    interface View extends IView<Presenter> {
        //加载成功
        void onLoadSuccessed(List<HomeModulesInfo> results);

        void onWeatherInfo(HomeWeatherInfo info);
    }

    interface Presenter extends IPresenter {
        void getData();

        boolean isLocalCache(HomeDataType type);

        //获取台风信息
        void getTyphoonInfo(boolean isMobileNet);

        void getWeatherInfo(boolean isMobileNet);
    }
}
