/*
 * Contract for the weather list screen: the view receives an update-time caption and the list of
 * area weather entries, and the presenter refreshes the list and fetches typhoon info, passing
 * isRefresh on.
 */
package com.bradatra.module.weather.mvp;

import com.bradatra.entites.ResWeatherList;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface MyWeatherListContract {

    interface View extends IView<Presenter> {
        void onSuccessed(String timeTitle, List<ResWeatherList> weatherList);
    }

    interface Presenter extends IPresenter {
        void refresh();

        void getTypehoonInfo(boolean isRefresh);
    }
}
