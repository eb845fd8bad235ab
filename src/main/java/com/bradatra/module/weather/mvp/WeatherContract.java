/*
 * Contract for a weather screen: getWeatherInfo(isRefresh) yields a time string and, separately,
 * one fishery entry plus the entries for other areas.
 */
package com.bradatra.module.weather.mvp;

import com.bradatra.entites.WeatherInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface WeatherContract {

    interface View extends IView<Presenter> {

        void onWeatherTime(String time);

        void onFisheryWeather(WeatherInfo.WeatherListEntity weatherListEntityFishery, List<WeatherInfo.WeatherListEntity> weatherListOtherArea);
    }

    interface Presenter extends IPresenter {
        void getWeatherInfo(boolean isRefresh);
    }
}
