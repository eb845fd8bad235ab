/*
 * Contract for the weather subscription screen. The view is told about loaded area groups together
 * with the followed ids, about an empty state, and about a successful subscribe. The presenter
 * loads data, submits choices and sets subscriptions.
 */
package com.bradatra.module.weather.mvp;

import com.bradatra.entites.WeatherAreaInfo;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface WeatherSubscibeContract {
    interface View extends IView<Presenter> {
        void onEmpty();

        void onLoadSuccessed(List<WeatherAreaInfo> list, List<Integer> ids, boolean fromLocal);

        void onSubscibeSuccessed();
    }

    interface Presenter extends IPresenter {
        void loadData();

        void submit(List<Integer> ids);

        void setSubscribe(List<Integer> ids, boolean isSyncUnlogin);
    }
}
