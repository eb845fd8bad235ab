/*
 * Shows the fishery forecast page: doWork installs an empty-state proxy, sets up a horizontal area
 * list and asks the presenter for weather data. The presenter calls back onWeatherTime with the
 * update time and onFisheryWeather with the main fishery entry and the other areas. The main entry
 * fills the title and contents, and tapping an area replaces them with that area's forecast
 * through showEntity.
 */
package com.bradatra.module.weather.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.entites.WeatherInfo;
import com.bradatra.module.proxy.EmptyProxy;
import com.bradatra.module.weather.adapter.WeatherTypeAdapter;
import com.bradatra.module.weather.mvp.WeatherContract;
import com.bradatra.module.weather.mvp.WeatherPresenter;

import java.util.List;

/**
 * 渔场天气页：更新时间、渔场预报，其他海区列表点选后显示该海区的预报。
 */
public class WeatherFisheryFragment extends BaseFullFragment<WeatherContract.Presenter> implements WeatherContract.View {

    @BindView(R.id.txt_weather_time)            TextView     mTxtWeatherTime;
    @BindView(R.id.txt_weather_title)           TextView     mTxtWeatherTitle;
    @BindView(R.id.txt_weather_contents)        TextView     mTxtWeatherContents;
    @BindView(R.id.recycler_view_area)          RecyclerView mRecyclerViewArea;
    @BindView(R.id.txt_empty)                   TextView     mTxtEmpty;

    private WeatherTypeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather_fishery;
    }

    @Override
    public WeatherContract.Presenter initPresenter() {
        return new WeatherPresenter(this);
    }

    @Override
    protected void doWork(View view) {
        // The proxy is tied to mTxtEmpty, which onFisheryWeather hides once data arrives.
        setProxy(new EmptyProxy(mContext, mTxtEmpty));
        mAdapter = new WeatherTypeAdapter(mContext);
        mAdapter.setOnItemClickListener(new WeatherTypeAdapter.OnItemClickListener() {
            @Override
            public void itemClcik(WeatherInfo.WeatherListEntity info) {
                showEntity(info);
            }
        });
        mRecyclerViewArea.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewArea.setAdapter(mAdapter);
        mPresenter.getWeatherInfo(false);
    }

    @Override
    public void onWeatherTime(String time) {
        mTxtWeatherTime.setText(time);
    }

    @Override
    public void onFisheryWeather(WeatherInfo.WeatherListEntity weatherListEntityFishery, List<WeatherInfo.WeatherListEntity> weatherListOtherArea) {
        mTxtEmpty.setVisibility(View.GONE);
        mAdapter.addAll(weatherListOtherArea);
        // A null main entry leaves whatever title and contents were shown before.
        if (weatherListEntityFishery != null) {
            showEntity(weatherListEntityFishery);
        }
    }

    /**
     * Shared by the first load and by area taps; the entry must not be null.
     */
    private void showEntity(WeatherInfo.WeatherListEntity info) {
        mTxtWeatherTitle.setText(info.getFisheryName());
        mTxtWeatherContents.setText(info.getContents());
    }
}
