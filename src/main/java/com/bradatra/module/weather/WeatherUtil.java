/*
 * Static helpers that store and read back the app's weather data. Small items (current weather,
 * sea forecasts, typhoon info and one-time UI flags) are kept as Gson JSON strings in
 * SharedPreferences through SPUtils. Larger data (subscribed area ids, the area list, the weather
 * list, detail forecasts and home screen data) goes into LitePal tables through DataSupport; the
 * save paths delete matching rows before saving a new one. Most readers return null or 0 when
 * nothing is cached, and the list readers append into a list the caller passes and return the
 * cache timestamp. The image helpers turn a weather name into a drawable resource id or URL,
 * picking day or night variants with DateUtils.isDaytime.
 */
package com.bradatra.module.weather;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradatra.app.App;
import com.bradatra.constants.Constants;
import com.bradatra.entites.CacheHomeWeatherInfo;
import com.bradatra.entites.CacheWeatherArea;
import com.bradatra.entites.CacheWeatherDetailsInfo;
import com.bradatra.entites.HomeWeatherInfo;
import com.bradatra.entites.Html;
import com.bradatra.entites.ResWeaherAreaInfo;
import com.bradatra.entites.ResWeatherList;
import com.bradatra.entites.SeaDetailInfo;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.entites.WeatherDetailsInfo;
import com.bradatra.entites.WeatherImageInfo;
import com.bradatra.entites.WeatherInfo;
import com.bradatra.entites.WeatherTypeInfo;
import com.bradatra.enums.EWeatherTabType;
import com.bradatra.event.UpdateTyphoonEvent;
import com.bradatra.util.Hanyu;
import com.bradatra.util.PullParse;
import com.bradatra.util.UserUtil;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.SPUtils;
import com.rennolix.library.util.DateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WeatherUtil {

    /**
     * In-memory copy of the current weather, set only by get and save and never cleared in this
     * class; once set, get no longer reads SharedPreferences.
     */
    private static WeatherInfo mWeatherInfo = null;

    /**
     * Returns the memory copy if present, otherwise parses the stored JSON. When nothing is stored
     * it returns null and leaves the field null, so the next call tries the preferences again.
     */
    public static WeatherInfo get(Context context) {
        if (mWeatherInfo != null)
            return mWeatherInfo;

        String weaherJson = SPUtils.get(context, Constants.KEY.KEY_WEATHER_INFO, "").toString();
        if (TextUtils.isEmpty(weaherJson))
            return null;

        mWeatherInfo = new Gson().fromJson(weaherJson, WeatherInfo.class);
        return mWeatherInfo;
    }

    public static void save(Context context, WeatherInfo weatherInfo) {
        // A null argument leaves both the memory copy and the stored JSON untouched.
        if (weatherInfo == null)
            return;

        mWeatherInfo = weatherInfo;
        SPUtils.put(context, Constants.KEY.KEY_WEATHER_INFO, new Gson().toJson(weatherInfo));
    }

    public static boolean isSameDay(Context context) {
        get(context);
        if (mWeatherInfo == null)
            return false;
        return DateUtils.isSameDay(mWeatherInfo.getDate());
    }

    public static void saveSeaDetailsInfos(final Context context, EWeatherTabType type, SeaDetailInfo seaDetailInfo) {
        // Writes the tab type into the caller's object before serialising, so the stored JSON
        // records which tab it belongs to. Types other than OFFSHOR and COASTWIS are not stored.
        seaDetailInfo.setType(type.getType());
        Gson gson = new Gson();
        if (type == EWeatherTabType.OFFSHOR) {
            SPUtils.put(context, Constants.KEY.KEY_WEATHER_SEA_OFFSHOR_TYPE, gson.toJson(seaDetailInfo));

        } else if (type == EWeatherTabType.COASTWIS) {
            SPUtils.put(context, Constants.KEY.KEY_WEATHER_SEA_COASTWIS_TYPE, gson.toJson(seaDetailInfo));

        }
    }

    public static SeaDetailInfo getWeatherSeaDetails(Context context, EWeatherTabType type) {

        // Any type other than the two sea tabs leaves this empty, so the method returns null.
        String seaJson = "";
        if (type == EWeatherTabType.OFFSHOR) {
            seaJson = SPUtils.get(context, Constants.KEY.KEY_WEATHER_SEA_OFFSHOR_TYPE, "") + "";

        } else if (type == EWeatherTabType.COASTWIS) {

            seaJson = SPUtils.get(context, Constants.KEY.KEY_WEATHER_SEA_COASTWIS_TYPE, "") + "";
        }
        if (TextUtils.isEmpty(seaJson))
            return null;

        return new Gson().fromJson(seaJson, SeaDetailInfo.class);
    }

    public static boolean isSubscibeWeather() {
        List<Integer> ids = getWeatherAlreadyIds();
        // A missing cache row (null) counts as not subscribed, the same as an empty list.
        return ids == null ? false : ids.size() > 0;
    }

    public static ResWeaherAreaInfo getAllAreaFromCache() {
        // Key 2 holds the full area list; no uid is part of the query, so the first key 2 row is
        // used whatever its uid.
        CacheWeatherArea cache = DataSupport.where("key =2").findFirst(CacheWeatherArea.class);
        if (cache == null) {
            return null;
        }
        String json = cache.getValues();
        Gson gson = new Gson();
        return gson.fromJson(json, ResWeaherAreaInfo.class);
    }

    public static List<Integer> getWeatherAlreadyIds() {
        // The key comes from login state (3 or 4), so logged-in and logged-out subscriptions are
        // read from different rows.
        return getWeatherAlreadyIds(getWeatherAlreadyIdsKey(),UserUtil.getUid());
    }

    public static void deleteAll(int key, int uid) {
        // Removes only the rows for this key and uid; saveAlreadyIds2Local calls it before saving
        // so that only the new row matches.
        String where = "key = " + key + " and uid = " + uid;
        DataSupport.deleteAll(CacheWeatherArea.class, where);
    }
    /**
     * Clears both cache tables completely, for every key and uid.
     */
    public static void deleteAll(){
        DataSupport.deleteAll(CacheWeatherArea.class);
        DataSupport.deleteAll(CacheHomeWeatherInfo.class);
    }

    public static List<Integer> getWeatherAlreadyIds(int key, int uid) {
        // The row's uid is -1 for key 4 (logged out) and the current UserUtil uid otherwise. For
        // example, key 3 gives "key = 3 and uid =" followed by the logged-in uid.
        String where = "key = " + key + " and uid =" + (key == 4 ? -1 : UserUtil.getUid());
        CacheWeatherArea cache = DataSupport.where(where).findFirst(CacheWeatherArea.class);
        if (cache == null) {
            return null;
        }
        String json = cache.getValues();
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<Integer>>() {
        }.getType());
    }

    /**
     * 已订阅地区的缓存key：登录时为3，未登录时为4
     */
    public static int getWeatherAlreadyIdsKey() {
        boolean isLogin = UserUtil.isLogined(App.getInstance());
        if (isLogin) {
            return 3;
        }
        return 4;
    }

    public static long getWeatherList(List<ResWeatherList> models) {
        // Key 5 holds the weather list for the current uid. When no row exists, models is left
        // unchanged and 0 is returned, so callers can treat 0 as no cache.
        String where = "key = 5 and uid = " + UserUtil.getUid();
        CacheWeatherArea cache = DataSupport.where(where).findFirst(CacheWeatherArea.class);
        if (cache == null)
            return 0;

        String json = cache.getValues();
        Gson gson = new Gson();
        List<ResWeatherList> list = gson.fromJson(json, new TypeToken<List<ResWeatherList>>() {
        }.getType());
        if (list != null)
            models.addAll(list);

        // The row's timestamp lets callers judge how old the appended data is.
        return cache.getTimestamp();
    }

    /**
     * 获取列表 白天/夜间 背景
     *
     * @param context
     * @param isDay
     * @param list
     * @return
     */
    public static int getWeatherListItemBg(Context context, boolean isDay, ResWeatherList list) {
        // Returns 0 without image info; getIdentifier also returns 0 when no drawable has the
        // stored name.
        WeatherImageInfo imageInfo = list.getWeatherImageInfo();
        if (imageInfo == null)
            return 0;

        String weatherBg;
        if (isDay) {
            weatherBg = imageInfo.getListDaytimeBg();
        } else {
            weatherBg = imageInfo.getListNightBg();

        }
        int resId = context.getResources().getIdentifier(weatherBg, "drawable", context.getPackageName());
        return resId;
    }

    public static List<Integer> getListFromAlready(ResWeaherAreaInfo islandModel) {
        // Null input gives null, but input without an already list gives an empty list, so callers
        // see two different results.
        if (islandModel == null)
            return null;

        List<WeatherTypeInfo> already = islandModel.getAlready();
        List<Integer> lists = new ArrayList<>();
        if (already != null) {
            for (WeatherTypeInfo subModel : already) {
                lists.add(subModel.getId());
            }
        }
        return lists;
    }

    public static void saveAlreadyIds2Local(List<Integer> ids) {
        int alreadyIdsKey = getWeatherAlreadyIdsKey();
        // Null or empty ids return before the delete, so an existing cached list is kept rather
        // than cleared.
        if (ids == null || ids.size() == 0)
            return;

        int uid = UserUtil.getUid();
        deleteAll(alreadyIdsKey, uid);
        String json = new Gson().toJson(ids);
        CacheWeatherArea idsCache = new CacheWeatherArea(alreadyIdsKey, json, uid);
        idsCache.save();
    }

    /**
     * 获取预报 白天/夜间 小图标
     *
     * @param context
     * @param weather 天气名称
     * @return
     */
    public static int getSmallIcon(Context context, String weather) {
        // Falls back to parsing the image table with PullParse when App has no list loaded; this
        // method does not store the parsed list back in App.
        List<WeatherImageInfo> weatherImageInfos = App.getInstance().getWeatherImgInfoList();
        if (weatherImageInfos == null)
            weatherImageInfos = PullParse.getWeatherImgInfos(App.getInstance());
        if (weatherImageInfos == null)
            return 0;

        boolean isDay = DateUtils.isDaytime();
        for (WeatherImageInfo imageInfo : weatherImageInfos) {
            // The name must match exactly; the first matching entry decides the icon, and no match
            // returns 0.
            if (imageInfo.getWeather().equals(weather)) {
                String drawableName;
                if (isDay) {
                    drawableName = imageInfo.getSmallDaytime();
                } else {
                    drawableName = imageInfo.getSmallNight();
                }
                int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
                return resId;
            }
        }
        return 0;
    }

    /**
     * 获取预报 detail bg
     *
     * @param context
     * @param weather 天气名称
     * @return
     */
    public static int getDetailBg(Context context, String weather) {
        // Same lookup as getSmallIcon, but it returns the detail-screen background for day or
        // night.
        List<WeatherImageInfo> weatherImageInfos = App.getInstance().getWeatherImgInfoList();
        if (weatherImageInfos == null)
            weatherImageInfos = PullParse.getWeatherImgInfos(App.getInstance());
        if (weatherImageInfos == null)
            return 0;

        boolean isDay = DateUtils.isDaytime();
        for (WeatherImageInfo imageInfo : weatherImageInfos) {
            if (imageInfo.getWeather().equals(weather)) {
                String drawableName;
                if (isDay) {
                    drawableName = imageInfo.getDetailDaytimeBg();
                } else {
                    drawableName = imageInfo.getDetailNightBg();
                }
                int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
                return resId;
            }
        }
        return 0;
    }

    /**
     * 预报详情缓存
     *
     * @param areaId  地区id
     * @param childId 预报方式id
     * @param list    预报集合
     */
    public static void cacheWeatherDetails(int areaId, int childId, List<WeatherDetailsInfo> list) {
        String where = "areaid = " + areaId + " and childid = " + childId;
        // Deleting before saving leaves one cached row per area and child id pair.
        DataSupport.deleteAll(CacheWeatherDetailsInfo.class, where);
        CacheWeatherDetailsInfo info = new CacheWeatherDetailsInfo(areaId, childId, new Gson().toJson(list));
        info.save();
    }

    /**
     * 获取预报缓存 (离线数据-登陆和未登录同)
     *
     * @param areaId
     * @param childId
     * @param list    用于填充数据
     * @return
     */
    public static long getWeatherDetailsList(int areaId, int childId, List<WeatherDetailsInfo> list) {
        String where = "areaid = " + areaId + " and childid = " + childId;
        // Offline detail cache keyed only by area and child id, so logged-in and logged-out users
        // share it. Without a row, list stays unchanged and 0 is returned.
        CacheWeatherDetailsInfo cache = DataSupport.where(where).findFirst(CacheWeatherDetailsInfo.class);
        if (cache == null) {
            return 0;
        }

        String json = cache.getContent();
        List<WeatherDetailsInfo> temp = new Gson().fromJson(json, new TypeToken<List<WeatherDetailsInfo>>() {
        }.getType());
        if (temp != null)
            list.addAll(temp);

        // The stored time is returned so the caller can decide whether the appended forecasts are
        // still fresh.
        return cache.getTime();
    }

    /**
     * 台风信息
     */
    public static void cleanTypehoonInfo() {
        // Writes an empty string instead of removing the key; getTypehoonInfo treats that as no
        // typhoon and returns null.
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_WEATHER_TYPHOON_INFO, "");
    }

    public static void saveTypehoonInfo(TyphoonInfo typhoonInfo) {
        String typhoonInfoJson = "";
        // Only a real typhoon is stamped and serialised; otherwise the empty string overwrites any
        // earlier typhoon record.
        if (typhoonInfo.isTyphoon()) {
            typhoonInfo.setTime(System.currentTimeMillis());
            typhoonInfoJson = new Gson().toJson(typhoonInfo);
        }
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_WEATHER_TYPHOON_INFO, typhoonInfoJson);
        // The event is posted in both cases with the same object, so subscribers also learn when
        // there is no typhoon.
        BusProvider.getInstance().post(new UpdateTyphoonEvent(typhoonInfo));
    }

    public static TyphoonInfo getTypehoonInfo() {
        String typhoonInfo = SPUtils.get(App.getInstance(), Constants.KEY.KEY_WEATHER_TYPHOON_INFO, "").toString();
        if (TextUtils.isEmpty(typhoonInfo))
            return null;

        return new Gson().fromJson(typhoonInfo, TyphoonInfo.class);
    }

    /**
     * True when nothing is stored or the stored time is from another day. After a non-typhoon save
     * the stored value is empty, so this returns true on every call until a typhoon is saved.
     */
    public static boolean isUpdateTypehoonInfo() {
        TyphoonInfo info = getTypehoonInfo();
        if (info == null)
            return true;
        return !DateUtils.isSameDay(info.getTime());
    }

    /**
     * 首页缓存
     *
     * @param homeInfo
     */
    public static void saveHomeWeatherInfo(HomeWeatherInfo homeInfo) {
        // Rows are matched on the current login state (1 or 0) and uid, so each login state and
        // user keeps its own home cache.
        String where = "islogin = " + (UserUtil.isLogined(App.getInstance()) ? 1 : 0) + " and uid = " + UserUtil.getUid();
        DataSupport.deleteAll(CacheHomeWeatherInfo.class, where);
        CacheHomeWeatherInfo info = new CacheHomeWeatherInfo(new Gson().toJson(homeInfo));
        info.save();
    }

    /**
     * Returns the raw row so the caller can check its time with isRefreshHomeWeather before
     * decoding it with the overload below.
     */
    public static CacheHomeWeatherInfo getHomeWeatherInfo() {
        String where = "islogin = " + (UserUtil.isLogined(App.getInstance()) ? 1 : 0) + " and uid = " + UserUtil.getUid();
        CacheHomeWeatherInfo info = DataSupport.where(where).findFirst(CacheHomeWeatherInfo.class);
        return info;


    }

    public static HomeWeatherInfo getHomeWeatherInfo(CacheHomeWeatherInfo info) {
        if (info == null)
            return null;
        String json = info.getValue();
        HomeWeatherInfo homeInfo = new Gson().fromJson(json, HomeWeatherInfo.class);
        return homeInfo;
    }

    /**
     * 首页缓存时间判断
     *
     * @param homeInfo
     * @return
     */
    public static boolean isRefreshHomeWeather(CacheHomeWeatherInfo homeInfo) {
        // Returns true only when the row was saved on the current day; a missing row gives false.
        if (homeInfo == null)
            return false;

        long time = homeInfo.getTime();
        return DateUtils.isSameDay(time);
    }

    /* 提醒订阅 */
    public static boolean isFisrtAlertDialog() {
        // Defaults to true until setFisrtAlertDialog writes false, so the subscribe prompt counts
        // as first-time until it is marked.
        return (boolean) SPUtils.get(App.getInstance(), Constants.KEY.KEY_WEATHER_FIRST_ALERT_DIALOG, true);
    }

    public static void setFisrtAlertDialog() {
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_WEATHER_FIRST_ALERT_DIALOG, false);
    }

    public static boolean isFisrtDetaileGuide() {
        // One-time flag for the detail guide, true by default and switched off for good by
        // setFisrtDetaileGuide.
        return (boolean) SPUtils.get(App.getInstance(), Constants.KEY.KEY_WEATHER_FIRST_DETAILE_GUIDE, true);
    }

    public static void setFisrtDetaileGuide() {
        SPUtils.put(App.getInstance(), Constants.KEY.KEY_WEATHER_FIRST_DETAILE_GUIDE, false);
    }

    /**
     * @param weatherName value
     * @param type        图片后缀
     * @return
     */
    public static String getImageUrl(String weatherName, String type) {
        // The base URL comes from the HTML config kept by UserUtil.
        Html html = UserUtil.getHtmlConfig(App.getInstance());

        Hanyu hanyu = new Hanyu();
        // Name and suffix are joined before the pinyin conversion, so type is expected to be one
        // of the suffix constants below, such as IMAGE_SMALL.
        return html.getWeatherImg() + hanyu.getStringPinYin(weatherName + type);
    }

    /**
     * Source-retention annotation with no members; it is dropped at compile time and has no
     * runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WeatherType {
    }

    /**
     * File-name suffixes passed as type to getImageUrl to pick the list, detail or small image
     * variant.
     */
    public static final String IMAGE_LSIT_DAYTIME = "_list_daytime.webp";
    public static final String IMAGE_LSIT_NIGHT = "_list_night.webp";
    public static final String IMAGE_DETAIL_DAYTIME = "_detail_daytime.webp";
    public static final String IMAGE_DETAIL_NIGHT = "_detail_hight.webp";
    public static final String IMAGE_SMALL = "_small.webp";


}
