/*
 * Carries five separately settable lists of WeatherTypeInfo, one for each weather category named
 * in the field comments, including the already-subscribed group. The class only stores and returns
 * the references it is given, with no copying or validation. Any list that was never set stays
 * null, so callers must check before iterating.
 */
package com.bradatra.entites;

import java.util.List;

public class ResWeaherAreaInfo {

    //渔业气象
    private List<WeatherTypeInfo> fisheries;

    //渔港气象
    private List<WeatherTypeInfo> attention;

    //近海气象
    private List<WeatherTypeInfo> offshore;

    //海岸气象
    private List<WeatherTypeInfo> seacoast;

    //已订阅气象
    private List<WeatherTypeInfo> already;

    public List<WeatherTypeInfo> getAttention() {
        return attention;
    }

    public void setAttention(List<WeatherTypeInfo> attention) {
        this.attention = attention;
    }

    public List<WeatherTypeInfo> getAlready() {
        return already;
    }

    public void setAlready(List<WeatherTypeInfo> already) {
        this.already = already;
    }

    public List<WeatherTypeInfo> getFisheries() {
        return fisheries;
    }

    public void setFisheries(List<WeatherTypeInfo> fisheries) {
        this.fisheries = fisheries;
    }

    public List<WeatherTypeInfo> getOffshore() {
        return offshore;
    }

    public void setOffshore(List<WeatherTypeInfo> offshore) {
        this.offshore = offshore;
    }

    public List<WeatherTypeInfo> getSeacoast() {
        return seacoast;
    }

    public void setSeacoast(List<WeatherTypeInfo> seacoast) {
        this.seacoast = seacoast;
    }
}
