/*
 * Supplies the home weather card: date line, title, subscription state, typhoon info and icon
 * flags. Several getters substitute display values; the fog, wind and wave getters return drawable
 * ids rather than the stored flags.
 */
package com.bradatra.entites;

import android.text.TextUtils;

import com.bradatra.R;
import com.rennolix.library.util.DateUtils;

import java.text.SimpleDateFormat;

public class HomeWeatherInfo {

    /**
     * 台风信息
     */
    private TyphoonInfo mTyphoonInfo;

    private String date;
    private boolean isSubscribe;
    private int isFot;
    private int isWind;
    private int isWave;
    private String title;


    public TyphoonInfo getTyphoonInfo() {
        return mTyphoonInfo;
    }

    public void setTyphoonInfo(TyphoonInfo mTyphoonInfo) {
        this.mTyphoonInfo = mTyphoonInfo;
    }

    public String getDate() {
        // Builds the line lazily and stores it, so later calls return the same text even after the
        // clock moves on; setting null or empty makes it rebuild. Day or night comes from
        // DateUtils.isDaytime at that moment.
        if (TextUtils.isEmpty(date)) {
            String dataString = DateUtils.format(System.currentTimeMillis(), new SimpleDateFormat("MM月dd日"));
            date = dataString + "\t\t" + (DateUtils.isDaytime() ? "白天" : "夜间") + "\t\t天气已更新";
        }
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getIsFot() {
        // Only a flag of exactly 1 maps to the icon; any other value, for example 2, yields 0.
        return isFot == 1 ? R.mipmap.ic_weather_flag_fog_blue : 0;
    }

    public void setIsFot(int isFot) {
        this.isFot = isFot;
    }

    public int getIsWind() {
        return isWind == 1 ? R.mipmap.ic_weather_flag_wind_blue : 0;
    }

    public void setIsWind(int isWind) {
        this.isWind = isWind;
    }

    public int getIsWave() {
        return isWave == 1 ? R.mipmap.ic_weather_flag_wave_blue : 0;
    }

    public void setIsWave(int isWave) {
        this.isWave = isWave;
    }

    public String getTitle() {

        if (TextUtils.isEmpty(title)) {
            return "出海看气象，行船更安全";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "HomeWeatherInfo{" +
                "isSubscribe=" + isSubscribe +
                '}';
    }

    public boolean isTyphoon()
    {
        // False when no typhoon info is set.
        return mTyphoonInfo!= null && mTyphoonInfo.isTyphoon();
    }
}
