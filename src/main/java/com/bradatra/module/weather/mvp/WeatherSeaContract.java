/*
 * Contract between the sea weather screen and its presenter. The view receives the sea area alias
 * list and one area's details, and reports which sea tab it shows. The presenter loads both,
 * optionally with a dialog.
 */
package com.bradatra.module.weather.mvp;

import com.bradatra.entites.SeaAliasInfo;
import com.bradatra.entites.SeaDetailInfo;
import com.bradatra.enums.EWeatherTabType;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;

import java.util.List;

public interface WeatherSeaContract {
    interface View extends IView<Presenter>{
        void onSeaAliasList(List<SeaAliasInfo> list);
        void onSeaWeatherDetails(SeaDetailInfo info);
        EWeatherTabType getSeaType();
    }
    interface Presenter extends IPresenter{
        void getNmcSeaAsList();
        void getSeaWeatherDetails(String seaAlias, boolean isShowDialog);
    }
}
