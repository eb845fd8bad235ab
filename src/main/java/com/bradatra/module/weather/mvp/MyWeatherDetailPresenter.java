/*
 * Reloads the cached weather list and finds the index of a given area in it so the view can select
 * that area.
 */
package com.bradatra.module.weather.mvp;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.ResWeatherList;
import com.bradatra.module.weather.WeatherUtil;

import java.util.ArrayList;
import java.util.List;

public class MyWeatherDetailPresenter
        extends AbsPresenter<MyWeatherDetailContract.View> implements MyWeatherDetailContract.Presenter {

    private List<ResWeatherList> mWeatherList;
    private long mLastRequestTime;

    public MyWeatherDetailPresenter(@NonNull MyWeatherDetailContract.View view) {
        super(view);
    }

    @Override
    public void sort(int areaId) {
        mWeatherList = new ArrayList<>();
        mLastRequestTime = WeatherUtil.getWeatherList(mWeatherList);

        // The first entry with a matching id wins; when none matches, position stays 0 and the
        // first area is selected.
        int position = 0;
        for (int i = 0; i < mWeatherList.size(); i++) {
            if (mWeatherList.get(i).getId() == areaId) {
                position = i;
                break;
            }
        }
        mView.onSortFinished(mWeatherList, position);
    }
}
