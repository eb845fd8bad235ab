/*
 * Clears weather data by calling WeatherUtil's deleteAll and cleanTypehoonInfo, then deleting
 * every CacheWeatherDetailsInfo and SevenDaysWeather row through LitePal.
 */
package com.bradatra.cache;

import com.bradatra.entites.CacheWeatherDetailsInfo;
import com.bradatra.entites.SevenDaysWeather;
import com.bradatra.module.weather.WeatherUtil;

import org.litepal.crud.DataSupport;

public class WeatherCacheImpl implements ICache {
    @Override
    public void clean() {
        WeatherUtil.deleteAll();
        WeatherUtil.cleanTypehoonInfo();
        DataSupport.deleteAll(CacheWeatherDetailsInfo.class);
        DataSupport.deleteAll(SevenDaysWeather.class);
    }
}
