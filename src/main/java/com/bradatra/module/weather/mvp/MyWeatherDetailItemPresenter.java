/*
 * Loads an area's weather detail rows, using the local cache and going to the server when the
 * cache is empty or from an earlier day. The rows are then turned into table sections plus a
 * summary for the row that matches today's date and the current day or night half. Server results
 * are cached through WeatherUtil and then go through the same loadFromCacheList path, so the view
 * gets identical callbacks from either source. getSevenDaysWeather reads a LitePal-stored forecast
 * for area 0, shows it at once, and refetches it when it is from another day or another half of
 * the day.
 */
package com.bradatra.module.weather.mvp;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanListWapper;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.ItemWeatherDetailInfo;
import com.bradatra.entites.SevenDaysWeather;
import com.bradatra.entites.WeatherDetailsInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.weather.WeatherResource;
import com.bradatra.module.weather.WeatherUtil;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyWeatherDetailItemPresenter
        extends AbsPresenter<MyWeatherDetailItemContract.View> implements MyWeatherDetailItemContract.Presenter {

    public MyWeatherDetailItemPresenter(@NonNull MyWeatherDetailItemContract.View view) {
        super(view);
    }

    @Override
    public void getData(final int areaId, final int id) {
        // The 500 ms timer delays the work, and observeOn moves the callback to the main thread,
        // so the cache read and all view callbacks below run there.
        addSubscribe(Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        List<WeatherDetailsInfo> datas = new ArrayList<>();
                        // Fills datas from the cache and returns the time of the last request for
                        // this area and id.
                        long lastRequestTime = WeatherUtil.getWeatherDetailsList(areaId, id, datas);
                        // When the cache is from another day, any cached rows are shown at once
                        // and a server request still follows, so the view can get its callbacks
                        // twice. On the same day the cache alone is used, and the server is asked
                        // only when the cache is empty.
                        if (!DateUtils.isSameDay(lastRequestTime)) {
                            if (datas != null && datas.size() > 0) {
                                loadFromCacheList(areaId, datas);
                            }
                            loadFromServer(areaId, id);
                        } else {
                            if (datas != null && datas.size() > 0) {
                                loadFromCacheList(areaId, datas);
                            } else {
                                loadFromServer(areaId, id);
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void getSevenDaysWeather(int areaId, String name) {
        // Only area 0 is handled; for any other id nothing is loaded and the view receives no
        // callback.
        switch (areaId) {
            case 0:
                SevenDaysWeather daysWeather = DataSupport
                        .where("fishery_name = ?", name)
                        .findFirst(SevenDaysWeather.class);
                if (daysWeather != null) {
                    mView.onSevenDaysWeather(daysWeather);
                    // A stored time of 0 never triggers a refetch. Otherwise a forecast saved
                    // during the day and read the same evening fails the isDaytime comparison and
                    // is refetched, as is one from another day.
                    if (daysWeather.getTime() != 0
                            && (!DateUtils.isSameDay(daysWeather.getTime())
                            || DateUtils.isDaytime() != DateUtils.isDaytime(daysWeather.getTime()))) {
                        getSevenDaysWeatherFromServer(daysWeather, name);
                    }
                } else {
                    // daysWeather is null on this path, so the server callback has no old row to
                    // delete.
                    getSevenDaysWeatherFromServer(daysWeather, name);
                }
                break;
            default:
                break;
        }
    }

    public void getSevenDaysWeatherFromServer(final SevenDaysWeather daysWeather, String name) {
        addSubscribe(ApiClient.getApiService().getSevenDaysWeather(name)
                .compose(RetrofitUtil.getInstance().<BeanWapper<SevenDaysWeather>>applySchedulers())
                .subscribe(newSubscriber("weather/getSevenDaysV1?action=YC", new Action1<BeanWapper<SevenDaysWeather>>() {
                    @Override
                    public void call(BeanWapper<SevenDaysWeather> daysWeatherWapper) {
                        SevenDaysWeather sevenDaysWeather = daysWeatherWapper.getLocalData();
                        if (sevenDaysWeather != null) {
                            // Only a reply marked latest replaces the stored row. It is stamped
                            // with the current time so later freshness checks measure from this
                            // save; a reply that is not latest is shown but not stored.
                            if (sevenDaysWeather.isLatest()) {
                                if (daysWeather != null) {
                                    // Removes the previously shown row so the new save replaces
                                    // the stored forecast instead of adding a second one.
                                    DataSupport.delete(SevenDaysWeather.class, daysWeather.getId());
                                }
                                sevenDaysWeather.setTime(System.currentTimeMillis());
                                sevenDaysWeather.save();
                            }
                            mView.onSevenDaysWeather(sevenDaysWeather);
                        }
                    }
                }))
        );
    }

    private void loadFromServer(final int areaId, final int id) {
        addSubscribe(ApiClient.getApiService().getWeatherDetailsV1(id, areaId)
                .compose(RetrofitUtil.getInstance().<BeanListWapper<WeatherDetailsInfo>>applySchedulers())
                .subscribe(newSubscriber("weather/getDetailsV1", new Action1<BeanListWapper<WeatherDetailsInfo>>() {
                    @Override
                    public void call(BeanListWapper<WeatherDetailsInfo> weatherDetailsInfoWapper) {
                        List<WeatherDetailsInfo> datas = weatherDetailsInfoWapper.getLocalData();
                        // An empty reply only ends the loading state and leaves whatever is
                        // already displayed.
                        if (datas == null || datas.isEmpty()) {
                            mView.onShowCompleted();
                            return;
                        }
                        // Caches before rendering, so the next getData on the same day can use
                        // these rows without a request.
                        WeatherUtil.cacheWeatherDetails(areaId, id, datas);
                        loadFromCacheList(areaId, datas);
                    }
                }))
        );
    }

    /**
     * Requires a non-empty datas, because the first and last rows are read directly; both callers
     * check this first.
     */
    private void loadFromCacheList(int areaId, List<WeatherDetailsInfo> datas) {

        boolean isDaytime = DateUtils.isDaytime();
        // These day or night words are matched against each row's title to find the half of the
        // day that is current now.
        String daytime = "夜间";
        if (isDaytime) {
            daytime = "白天";
        }
        // Today in MM/dd form is compared with each row's date, while the range check below
        // rebuilds yyyy/MM/dd by prefixing each row's year.
        String date = DateUtils.getToday(new SimpleDateFormat("MM/dd"));

        final ArrayList<List<ItemWeatherDetailInfo>> weatherInfos = new ArrayList<>();

        List<ItemWeatherDetailInfo> dateInfos = new ArrayList<>();
        List<ItemWeatherDetailInfo> weatherDetailInfos = new ArrayList<>();
        List<ItemWeatherDetailInfo> windInfos = new ArrayList<>();
        List<ItemWeatherDetailInfo> wavessInfos = new ArrayList<>();
        List<ItemWeatherDetailInfo> visibilityInfos = new ArrayList<>();
        List<ItemWeatherDetailInfo> gustInfos = new ArrayList<>();

        String weatherDetail = "";
        int fogResId = -1;
        int waveResId = -1;
        int windResId = -1;

        String startStr = datas.get(0).getYear() + "/" + datas.get(0).getDate();
        long start = DateUtils.getTimeStamp(startStr, new SimpleDateFormat("yyyy/MM/dd"));
        String endStr = datas.get(datas.size() - 1).getYear() + "/" + datas.get(datas.size() - 1).getDate();
        long end = DateUtils.getTimeStamp(endStr, new SimpleDateFormat("yyyy/MM/dd"));
        long current = DateUtils.getTodayTime(new SimpleDateFormat("yyyy/MM/dd"));
        // If today falls before the first row's date or after the last row's, isInTime is false.
        // No row is highlighted, the summary keeps an empty text and -1 resource ids, and every
        // date title shows --.
        boolean isInTime = true;
        if (current < start || current > end) {
            isInTime = false;
        }

        for (WeatherDetailsInfo item : datas) {
            boolean isCurrentDaytime = false;
            // A row counts as current only when its date is today and its title names the current
            // half of the day; if several rows match, the last one sets the summary.
            if (isInTime && item.getDate().equals(date)) {
                if (item.getTitle().contains(daytime)) {
                    fogResId = WeatherResource.getBigFogResId(item.getBigFog());
                    windResId = WeatherResource.getBigWindResId(item.getBigWind());
                    waveResId = WeatherResource.getBigWaveResId(item.getBigWave());
                    weatherDetail = item.getWeather();
                    isCurrentDaytime = true;
                }
            }

            String dateTitle = item.getDateTitle();
            if (!isInTime) {
                dateTitle = "--";
            }

            dateInfos.add(new ItemWeatherDetailInfo(item.getDate(), dateTitle, isCurrentDaytime));
            weatherDetailInfos.add(new ItemWeatherDetailInfo(item.getWeather(), isCurrentDaytime));
            windInfos.add(new ItemWeatherDetailInfo(item.getWind(), item.getLevel(), isCurrentDaytime));

            // Area 0 gets date, weather, wind, gust and wave sections; area 2 gets date, weather,
            // wind and visibility; every other area gets date, weather, wind, wave and visibility.
            if (areaId != 2) {
                wavessInfos.add(new ItemWeatherDetailInfo("浪高", item.getWave(), isCurrentDaytime));
            }

            if (areaId == 0) {
                gustInfos.add(new ItemWeatherDetailInfo("阵风", item.getGust(), isCurrentDaytime));
            }

            if (areaId != 0) {
                visibilityInfos.add(new ItemWeatherDetailInfo("能见度", item.getVisibility(), isCurrentDaytime));
            }
        }

        // The section order is fixed here, and add skips empty lists so sections an area lacks
        // disappear instead of showing as blank.
        add(weatherInfos, dateInfos);
        add(weatherInfos, weatherDetailInfos);
        add(weatherInfos, windInfos);
        add(weatherInfos, gustInfos);
        add(weatherInfos, wavessInfos);
        add(weatherInfos, visibilityInfos);

        // The summary goes first, then the sections, then onShowCompleted ends the loading state.
        mView.onSuccessed(weatherDetail, fogResId, waveResId, windResId);
        mView.onSuccessed(weatherInfos);
        mView.onShowCompleted();
    }

    private void add(List<List<ItemWeatherDetailInfo>> weatherInfos, List<ItemWeatherDetailInfo> itemInfos) {
        if (itemInfos.size() > 0) {
            weatherInfos.add(itemInfos);
        }
    }

    @Override
    public boolean isShowDialog() {
        return false;
    }
}
