/*
 * Builds the area subscription screen from a cached full area list and the set of followed area
 * ids, and saves the user's choices to the server. loadData shows cached groups at once. It then
 * asks the server when the user is logged in, or when the cached area list (LitePal key 2) is
 * missing or not from today. The reply replaces the cached area list only when the full list was
 * requested, and it stores the followed ids. For a logged-in user with no followed ids on the
 * server, ids from WeatherUtil.getWeatherAlreadyIds(4, -1) are uploaded through setSubscribe.
 */
package com.bradatra.module.weather.mvp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bradatra.app.App;
import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.CacheWeatherArea;
import com.bradatra.entites.ResWeaherAreaInfo;
import com.bradatra.entites.WeatherAreaInfo;
import com.bradatra.entites.WeatherTypeInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.weather.WeatherUtil;
import com.bradatra.util.UserUtil;
import com.bradatra.util.ZhugeSDKUtil;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.http.entities.BaseResponseData;
import com.rennolix.library.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.functions.Action1;

public class WeatherSubscibePresenter extends AbsPresenter<WeatherSubscibeContract.View> implements WeatherSubscibeContract.Presenter {

    /**
     * False for background loads and true for a user submit; read through isShowDialog().
     */
    private boolean isShowDialog = false;

    public WeatherSubscibePresenter(@NonNull WeatherSubscibeContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        isShowDialog = false;
        //先從本地取
        List<Integer> ids = WeatherUtil.getWeatherAlreadyIds();
        List<WeatherAreaInfo> list = loadFromCache(ids);
        // Null when no full area list is cached or any of its three groups is missing; nothing is
        // shown then until the server answers.
        if (list != null) {
            mView.onLoadSuccessed(list, ids, false);
        }

        if (UserUtil.isLogined(mContext)) {//已经登录,再从服务器取数据
            loadFromServer();
        } else {
            if (isAllRegional()) {//未登录的，区域信息不是当天更新的才重新获取
                loadFromServer();
            }
        }

    }

    /**
     * Same result as isNeetAllArea: true means the full area list must be fetched again.
     */
    private boolean isAllRegional() {
        return isNeetAllArea();
    }

    private void loadFromServer() {
        // Evaluated once before the request and captured, so the callback saves the area list only
        // when the full list was asked for (value 1).
        final int isAllRegional = isAllRegional() ? 1 : 0;
        addSubscribe(ApiClient.getApiService().getWeatherRegional(isAllRegional)
                .compose(RetrofitUtil.getInstance().<ResWeaherAreaInfo>applySchedulers())
                .subscribe(newSubscriber("weather/getRegionalV1", new Action1<BeanWapper<ResWeaherAreaInfo>>() {
                    @Override
                    public void call(BeanWapper<ResWeaherAreaInfo> wapper) {
                        ResWeaherAreaInfo resp = wapper.getLocalData();
                        List<Integer> alreadyIds = WeatherUtil.getListFromAlready(resp);
                        // With a null reply nothing is saved, but the view is still refreshed from
                        // the cache below.
                        if (resp != null) {
                            saveAllArea(resp, isAllRegional);
                            WeatherUtil.saveAlreadyIds2Local(alreadyIds);
                        }

                        List<Integer> ids = alreadyIds;
                        // A logged-out user's ids are read back from local storage after the save
                        // above.
                        if (!UserUtil.isLogined(mContext)) {//未登录
                            ids = WeatherUtil.getWeatherAlreadyIds();
                        } else {//登陆了
                            if (ids == null || ids.size() == 0) {//本地为空
                                // When the server lists no followed ids, the older local ids are
                                // uploaded with isSyncUnlogin true, which runs loadFromServer
                                // again on success. The view is still updated now with the empty
                                // id list.
                                List<Integer> temp = WeatherUtil.getWeatherAlreadyIds(4, -1);
                                if (temp != null && temp.size() > 0) {//从旧缓存取数据成功
                                    isShowDialog = false;
                                    setSubscribe(temp, true);
                                }
                            }
                        }
                        List<WeatherAreaInfo> list = loadFromCache(ids);
                        mView.onLoadSuccessed(list, ids, false);
                    }
                })));
    }

    /**
     * Splits the cached full area list into four groups, ordered followed, fishing, coastal and
     * offshore. Their form values are 0, 1, 3 and 2, and the last three have type codes 0, 2 and
     * 1.
     */
    private List<WeatherAreaInfo> loadFromCache(final List<Integer> alreadyIds) {
        ResWeaherAreaInfo weather = WeatherUtil.getAllAreaFromCache();
        if (weather == null) {
            return null;
        }

        List<WeatherAreaInfo> list = null;
        if (weather.getFisheries() != null && weather.getOffshore() != null && weather.getSeacoast() != null) {
            list = new ArrayList<>();
            final List<WeatherTypeInfo> fishingList = weather.getFisheries();
            for (WeatherTypeInfo info : fishingList) {
                info.setName(replace(info.getType(), info.getName()));
            }
            //渔场数据
            WeatherAreaInfo fishingArea = new WeatherAreaInfo();
            fishingArea.setTypeName("渔场");
            fishingArea.setInfos(fishingList);
            fishingArea.setType(0);
            fishingArea.setForm(1);

            //沿岸数据
            final List<WeatherTypeInfo> alongCoastList = weather.getOffshore();
            for (WeatherTypeInfo info : alongCoastList) {
                info.setName(replace(info.getType(), info.getName()));
            }
            WeatherAreaInfo alongCoastArea = new WeatherAreaInfo();
            alongCoastArea.setTypeName("沿岸");
            alongCoastArea.setInfos(alongCoastList);
            alongCoastArea.setType(2);
            alongCoastArea.setForm(3);

            //近海数据
            final List<WeatherTypeInfo> offshoreList = weather.getSeacoast();
            for (WeatherTypeInfo info : offshoreList) {
                info.setName(replace(info.getType(), info.getName()));
            }
            WeatherAreaInfo offShoreArea = new WeatherAreaInfo();
            offShoreArea.setTypeName("近海");
            offShoreArea.setInfos(offshoreList);
            offShoreArea.setType(1);
            offShoreArea.setForm(2);

            // Holds the same WeatherTypeInfo objects as the three groups, so marking them checked
            // also marks those entries inside the groups.
            WeatherAreaInfo alreadyArea = getAreadlyList(alreadyIds, fishingList, alongCoastList, offshoreList);
            alreadyArea.getInfos();

            alreadyArea.setForm(0);
            if (alreadyIds != null) {
                fishingList.removeAll(alreadyIds);
                alongCoastList.removeAll(alreadyIds);
                offshoreList.removeAll(alreadyIds);
            }

            list.add(alreadyArea);
            list.add(fishingArea);
            list.add(alongCoastArea);
            list.add(offShoreArea);
        }
        return list;
    }

    /**
     * Strips all three area suffixes, then adds back the one matching the type, but only for the
     * three names shared by several groups. Example: type 2 with 渤海渔场 gives 渤海 and then 渤海沿岸,
     * while other names stay stripped.
     */
    private String replace(int type, String name) {
        name = name.replace("沿岸", "");
        name = name.replace("近海", "");
        name = name.replace("渔场", "");

        if (name.equals("琼州海峡") || name.equals("北部湾") || name.equals("渤海")) {
            if (type == 0) {//渔场
                name += "渔场";
            } else if (type == 2) {//沿岸
                name += "沿岸";
            } else if (type == 1) {//近海
                name += "近海";
            }
        }
        return name;
    }

    /**
     * True unless a cached area list exists under key 2 and its timestamp falls on today, as
     * judged by DateUtils.isSameDay.
     */
    private boolean isNeetAllArea() {
        boolean isNeet = true;
        //如果本地没有数据更需要更新，直接返回true
        CacheWeatherArea cache = DataSupport.where("key =2").findFirst(CacheWeatherArea.class);
        if (cache == null) {
            return true;
        }

        //本地存储了区域信息
        boolean isSameDay = DateUtils.isSameDay(cache.getTimestamp());
        if (isSameDay) {//更新时间与当前时间是同一天，不需要更新获取区域信息。
            isNeet = false;
        }

        return isNeet;
    }

    /**
     * Does nothing for partial replies (isAll other than 1), so a partial list never replaces the
     * cache. Otherwise, the key 2 entries are cleared through WeatherUtil.deleteAll before the
     * JSON copy is saved.
     */
    private void saveAllArea(ResWeaherAreaInfo info, int isAll) {
        if (isAll != 1) {
            return;
        }
        String areaString = new Gson().toJson(info);
        deleteAll(2);
        CacheWeatherArea cache = new CacheWeatherArea(2, areaString, UserUtil.getUid());
        cache.save();
    }

    private void deleteAll(int key) {
        WeatherUtil.deleteAll(key, UserUtil.getUid());
    }

    @Override
    public void submit(List<Integer> ids) {
        // A user submit turns the dialog flag on and, since isSyncUnlogin is false, ends in
        // onSubscibeSuccessed.
        isShowDialog = true;
        setSubscribe(ids, false);
    }

    @Override
    public void setSubscribe(final List<Integer> ids, final boolean isSyncUnlogin) {
        // Ids are sent as one comma-separated string; for example, [3, 7, 12] becomes "3,7,12",
        // and an empty list gives an empty string.
        String id = TextUtils.join(",", ids);
        addSubscribe(ApiClient.getApiService().setWeatherSubscribe(id)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("weather/setSubscribeV1", new Action1<BaseResponseData>() {
                    @Override
                    public void call(BaseResponseData responseData) {
                        // Local ids are saved only after the server has accepted them.
                        WeatherUtil.saveAlreadyIds2Local(ids);
                        if (isSyncUnlogin) {//未登录用户数据从已经登录用户迁移时 再次从服务器取最新版本的数据
                            loadFromServer();
                        } else {//设置已关注的区域id 成功
                            ZhugeSDKUtil.weatherSubscribe(App.getInstance(), ids);
                            mView.onSubscibeSuccessed();
                        }
                    }
                })));
    }

    /**
     * Collects the entries whose id is in alreadyIds, searching fishing, then coastal, then
     * offshore, and marks each one checked. With null ids it returns an empty 我的关注 group.
     */
    private WeatherAreaInfo getAreadlyList(List<Integer> alreadyIds, List<WeatherTypeInfo> fishingList,
                                           List<WeatherTypeInfo> alongCoastList, List<WeatherTypeInfo> offshoreList) {
        if (alreadyIds == null) {
            WeatherAreaInfo info = new WeatherAreaInfo("我的关注");
            info.setInfos(new ArrayList<WeatherTypeInfo>());
            return info;
        }

        int alreadyCount = alreadyIds.size();
        List<WeatherTypeInfo> temp = new ArrayList<>();
        int count = 0;
        for (Integer id : alreadyIds) {
            for (WeatherTypeInfo infoFishing : fishingList) {
                if (infoFishing.getId() == id) {
                    temp.add(infoFishing);
                    count++;
                }
            }

            // count tracks matches across all ids, and the outer loop stops once it reaches the
            // number of ids. Example with ids [5, 9]: 5 found among fishing gives count 1, so
            // coastal and offshore are still searched for 5; then 9 found among fishing gives
            // count 2, and the loop breaks.
            if (count < alreadyCount) {
                for (WeatherTypeInfo infoFishing : alongCoastList) {
                    if (infoFishing.getId() == id) {
                        temp.add(infoFishing);
                        count++;
                    }
                }

                if (count < alreadyCount) {
                    for (WeatherTypeInfo infoFishing : offshoreList) {
                        if (infoFishing.getId() == id) {
                            temp.add(infoFishing);
                            count++;
                        }
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (WeatherTypeInfo info : temp) {
            info.setChecked(true);
        }

        WeatherAreaInfo area = new WeatherAreaInfo();
        area.setInfos(temp);
        area.setTypeName("我的关注");
        return area;
    }

    @Override
    public boolean isShowDialog() {
        return this.isShowDialog;
    }
}
