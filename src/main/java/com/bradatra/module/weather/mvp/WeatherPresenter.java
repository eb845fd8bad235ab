/*
 * Loads the fishery weather forecast and passes it to the view in two parts: the first
 * fishery-type entry on its own, and every other entry as a list. A refresh reads straight from
 * WeatherRemote. Otherwise the data source from InjectionWeather is used, and both are asked with
 * argument 0. isShowDialog records whether the current request should show the loading dialog and
 * is read back through isShowDialog().
 */
package com.bradatra.module.weather.mvp;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.WeatherInfo;
import com.bradatra.enums.EWeatherTabType;
import com.bradatra.module.weather.InjectionWeather;
import com.rennolix.library.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 渔场天气：同一天内用缓存，否则先显示缓存再取服务器数据；刷新时直接取服务器数据。
 */
public class WeatherPresenter extends AbsPresenter<WeatherContract.View> implements WeatherContract.Presenter {

    private boolean isShowDialog;

    public WeatherPresenter(@NonNull WeatherContract.View view) {
        super(view);
    }

    @Override
    public void getWeatherInfo(boolean isRefresh) {
        // A refresh is shown without the loading dialog.
        isShowDialog = !isRefresh;
        Observable<BeanWapper<WeatherInfo>> source = isRefresh
                ? new WeatherRemote(mContext).getWeatherInfo(0)
                : InjectionWeather.provideWeatherDataSource(mContext).getWeatherInfo(0);
        addSubscribe(source.subscribe(newSubscriber("foundation/getWeatherForecastV1", new Action1<BeanWapper<WeatherInfo>>() {
            @Override
            public void call(BeanWapper<WeatherInfo> wapper) {
                WeatherInfo info = wapper.getLocalData();
                // A wrapper with no local data or no weather list leaves the view unchanged.
                if (info == null || info.getWeatherList() == null) {
                    return;
                }
                // The forecast time is formatted as a date-time string before the entries are
                // split.
                mView.onWeatherTime(DateUtils.format(info.getDate(), DateUtils.DATE_FORMAT_DATETIME));
                // The entry typed as the fishery tab is shown apart; the rest are the other areas.
                WeatherInfo.WeatherListEntity fishery = null;
                List<WeatherInfo.WeatherListEntity> others = new ArrayList<>();
                for (WeatherInfo.WeatherListEntity entity : info.getWeatherList()) {
                    // Only the first fishery entry is taken out. For example, types [fishery, x,
                    // fishery] give fishery = entry 0 and others = [x, fishery].
                    if (fishery == null && entity.getType() == EWeatherTabType.FISHERY.getType()) {
                        fishery = entity;
                    } else {
                        others.add(entity);
                    }
                }
                // fishery is null when no entry has the fishery type.
                mView.onFisheryWeather(fishery, others);
            }
        })));
    }

    @Override
    public boolean isShowDialog() {
        return isShowDialog;
    }
}
