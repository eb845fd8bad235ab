/*
 * Declares the weather detail screen's exchange: sort(areaId) is answered through onSortFinished
 * with the cached weather list and the index of the requested area within it.
 */
package com.bradatra.module.weather.mvp;

import com.bradatra.entites.ResWeatherList;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface MyWeatherDetailContract {

    interface View extends IView<Presenter> {
        void onSortFinished(List<ResWeatherList> weatherList, int position);
    }

    interface Presenter extends IPresenter {
        void sort(int areaId);
    }
}
