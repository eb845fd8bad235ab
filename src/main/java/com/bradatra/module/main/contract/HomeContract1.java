/*
 * A second home-screen contract whose view receives flow as a string, update info, weather info
 * and the loaded module list, while its presenter asks for flow, updates, weather, typhoon info,
 * module data, token push, subscription and real-name status.
 */
package com.bradatra.module.main.contract;

import com.bradatra.entites.AppConfigInfo;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.HomeWeatherInfo;
import com.bradatra.enums.HomeDataType;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface HomeContract1 {
    interface View extends IView<Presenter>{
        void onUserFlowInfo(String currentFlow);

        void onUpdate(AppConfigInfo newInfo);

        void onWeatherInfo(HomeWeatherInfo info);

        void onLoadSuccessed(List<HomeModulesInfo> modules);
    }
    interface Presenter extends IPresenter{
        void getFlowInfo();

        void update(String version);

        void getWeatherInfo(boolean forceUpdate);

        void getTyphoonInfo(boolean forceUpdate);

        void getData();

        /**
         * The only presenter method that answers directly: it returns whether a cached copy exists
         * for the given HomeDataType instead of going through the view.
         */
        boolean isLocalCache(HomeDataType name);

        void pushToken();

        void setSubscribe();

        void getRealnameAuthStatusV1();
    }
}
