/*
 * Pairs the home screen's presenter and view: presenter calls such as update, getFlowInfo,
 * changeTrafficPattern, getWeather and hotNewsList return void, so their results reach the view
 * only through callbacks carrying update info, GlobalData, a mode change's type and name, a tip
 * string or news items.
 */
package com.bradatra.module.main.contract;

import com.bradatra.entites.AppConfigInfo;
import com.bradatra.entites.HotNewsInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;
import com.rennolix.library.http.entities.GlobalData;

import java.util.List;

public interface HomeContract {
    interface View extends IView<Presenter> {
        void onUpdate(AppConfigInfo updateInfo);

        void onUserFlowInfo(GlobalData data);

        void ChangeModeSuccessed(int type ,String name);

        void OnWeatherDate(String safeTipBar);
        void onHotNewsList(List<HotNewsInfo> data);
        void onTopNews(HotNewsInfo info);
    }
    interface Presenter extends IPresenter {
        void update(String version);

        void getFlowInfo();

        void changeTrafficPattern(int cmd, String name);

        void getHomeTopSignInfo();

        void getWeather();

        void pushToken();

        void hotNewsList();

    }
}
