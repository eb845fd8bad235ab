/*
 * Contract for one area's weather detail page: getData yields a summary (weather text plus fog,
 * wave and wind image resource ids) and a list of table sections, and getSevenDaysWeather yields a
 * seven-day forecast.
 */
package com.bradatra.module.weather.mvp;

import com.bradatra.entites.ItemWeatherDetailInfo;
import com.bradatra.entites.SevenDaysWeather;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface MyWeatherDetailItemContract {

    interface View extends IView<Presenter> {
        void onSuccessed(String weatherDetail, int fogResId, int waveResId, int windResId);

        void onSuccessed(List<List<ItemWeatherDetailInfo>> sections);

        void onSevenDaysWeather(SevenDaysWeather daysWeather);
    }

    interface Presenter extends IPresenter {
        void getData(int areaId, int id);

        void getSevenDaysWeather(int areaId, String name);
    }
}
