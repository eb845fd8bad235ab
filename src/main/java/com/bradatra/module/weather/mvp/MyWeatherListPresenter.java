/*
 * Keeps the area weather list shown on screen in step with a local cache and the server. The first
 * refresh() shows the cache and asks the server only when the cache is missing, lacks some known
 * area ids, or dates from another day or another half of the day; later refreshes go straight to
 * the server. A server reply replaces the cached entry, gets matching weather images, and is then
 * shown by re-running the local path with isOnlyLocal set to true, so no further request is
 * issued. Each refresh also asks the typhoon data source for its info.
 */
package com.bradatra.module.weather.mvp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bradatra.Injection.Injection;
import com.bradatra.app.App;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanListWapper;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.CacheWeatherArea;
import com.bradatra.entites.ResWeatherList;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.entites.WeatherImageInfo;
import com.bradatra.event.RequestWeatherListEvent;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.weather.WeatherUtil;
import com.bradatra.module.weather.data.TypehoonDataSource;
import com.bradatra.util.PullParse;
import com.bradatra.util.UserUtil;
import com.lib.utils.event.BusProvider;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyWeatherListPresenter
        extends AbsPresenter<MyWeatherListContract.View> implements MyWeatherListContract.Presenter {

    /**
     * Only the first refresh reads the cache first; every later one requests the server directly.
     */
    private boolean isFirstRefresh = true;


    private final TypehoonDataSource mDataSource;

    public MyWeatherListPresenter(@NonNull MyWeatherListContract.View view) {
        super(view);
        // mContext comes from the base class and is set by the time super(view) returns.
        mDataSource = Injection.provideTypehoonDataSource(mContext);
    }

    @Override
    public void refresh() {
        if (isFirstRefresh) {
            isFirstRefresh = false;
            refreshFromLocal(false);
        } else {
            refreshFromServer(WeatherUtil.getWeatherAlreadyIds());
        }

        getTypehoonInfo(false);


    }

    @Override
    public void getTypehoonInfo(boolean isRefresh) {
        // The success callback is empty, so the typhoon reply has no effect on this view.
        addSubscribe(
                mDataSource.getTyphoonInfo(isRefresh)
                        .subscribe(newSubscriber("weather/getTyphoonInfoV1", new Action1<BeanWapper<TyphoonInfo>>() {
                    @Override
                    public void call(BeanWapper<TyphoonInfo> typhoonInfoWapper) {
                    }
                }))
        );
    }

    private void refreshFromLocal(final boolean isOnlyLocal) {
        List<ResWeatherList> datas = new ArrayList<>();
        long lastRequestTime = WeatherUtil.getWeatherList(datas);

        List<Integer> ids = WeatherUtil.getWeatherAlreadyIds();

        // The cache is used only when it has a timestamp and at least one entry.
        if ((lastRequestTime != 0 && datas.size() != 0)) {
            boolean isDaytime = DateUtils.isDaytime(lastRequestTime);
            // The caption joins the update-time label, the month and day of the last request, and
            // whether that request was made during the day or at night.
            String lastUpdateTime = "更新时间"
                    + DateUtils.format(lastRequestTime, new SimpleDateFormat("MM月dd日"))
                    + (isDaytime ? "白天" : "夜间");

            mView.onSuccessed(lastUpdateTime, datas);


            // Fewer cached entries than known area ids means some area is missing from the cache,
            // so the server is asked.
            if (datas.size() < ids.size()) {
                if (!isOnlyLocal) {
                    refreshFromServer(ids);
                }
            } else {
                List<ResWeatherList> temps = new ArrayList<>(datas);
                temps.removeAll(ids);
                if (temps.size() > 0) {
                    if (!isOnlyLocal) {
                        refreshFromServer(ids);
                    }
                }

                // Example: a list cached during the day and read the same night differs in
                // isDaytime, so the server is asked and a RequestWeatherListEvent is posted on the
                // bus.
                boolean isSameDay = DateUtils.isSameDay(lastRequestTime);
                if (!isSameDay || isDaytime != DateUtils.isDaytime()) {
                    if (!isOnlyLocal) {
                        refreshFromServer(ids);

                        BusProvider.getInstance().post(new RequestWeatherListEvent());

                    }
                }
            }
        } else {
            // With no usable cache, only the server can supply the list; with isOnlyLocal true the
            // view is simply left unchanged.
            if (!isOnlyLocal) {
                refreshFromServer(ids);
            }
        }
    }


    private void refreshFromServer(List<Integer> ids) {
        // Area ids are sent only when the user is not logged in; a logged-in user, or an exception
        // from the login check, leaves the string empty.
        String areaIdStr = "";
        try {
            if (!UserUtil.isLogined(mContext)) {
                areaIdStr = TextUtils.join(",", ids);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        addSubscribe(ApiClient.getApiService().getMyWeatherList(areaIdStr)
                .compose(RetrofitUtil.getInstance().<BeanListWapper<ResWeatherList>>applySchedulers())
                .subscribe(newSubscriber("weather/getListV1", new Action1<BeanListWapper<ResWeatherList>>() {
                    @Override
                    public void call(BeanListWapper<ResWeatherList> listWapper) {
                        List<ResWeatherList> weatherLists = listWapper.getLocalData();

                        // The old cache record for the same 5 and user id is deleted before the
                        // new one is saved, so one record replaces the other.
                        WeatherUtil.deleteAll(5, UserUtil.getUid());
                        matchImages(weatherLists);
                        CacheWeatherArea cacheWeatherArea = new CacheWeatherArea(5, new Gson().toJson(weatherLists), UserUtil.getUid());
                        cacheWeatherArea.save();
                        // Passing true shows the fresh cache without starting another request from
                        // within this reply.
                        refreshFromLocal(true);
                    }
                }))
        );
    }

    /**
     * Takes the image list held by App, or parses it with PullParse and stores it back on App for
     * later calls; if neither yields a list, the items stay without images. Each item gets the
     * first image entry whose weather string equals its own.
     */
    private void matchImages(List<ResWeatherList> weatherLists) {
        List<WeatherImageInfo> weatherImgInfoList = App.getInstance().getWeatherImgInfoList();
        if (weatherImgInfoList == null) {
            weatherImgInfoList = PullParse.getWeatherImgInfos(mContext.getApplicationContext());
        }
        if (weatherImgInfoList == null) {
            return;
        }
        App.getInstance().setWeatherImgInfoList(weatherImgInfoList);
        for (ResWeatherList item : weatherLists) {
            String weatherInfo = item.getWeather();
            for (WeatherImageInfo imageInfo : weatherImgInfoList) {
                if (weatherInfo.equals(imageInfo.getWeather())) {
                    item.setWeatherImageInfo(imageInfo);
                    break;
                }
            }
        }
    }

    @Override
    public boolean isShowDialog() {
        return false;
    }
}
