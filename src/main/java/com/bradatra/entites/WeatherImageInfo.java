/*
 * Plain holder for seven string properties tied to one weather value, grouped into small, list and
 * detail variants, each split into daytime and night. Getters return exactly what the setters
 * stored, with no defaults or checks, so unset properties read as null.
 */
package com.bradatra.entites;

public class WeatherImageInfo {

    /**
     * The six image strings are linked to this weather value only by living in the same object; no
     * method here chooses between the daytime and night variants.
     */
    private String weather;
    private String smallDaytime;
    private String smallNight;
    private String listDaytimeBg;
    private String listNightBg;
    private String detailDaytimeBg;
    private String detailNightBg;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getSmallDaytime() {
        return smallDaytime;
    }

    public void setSmallDaytime(String smallDaytime) {
        this.smallDaytime = smallDaytime;
    }

    public String getSmallNight() {
        return smallNight;
    }

    public void setSmallNight(String smallNight) {
        this.smallNight = smallNight;
    }

    public String getListDaytimeBg() {
        return listDaytimeBg;
    }

    public void setListDaytimeBg(String listDaytimeBg) {
        this.listDaytimeBg = listDaytimeBg;
    }

    public String getListNightBg() {
        return listNightBg;
    }

    public void setListNightBg(String listNightBg) {
        this.listNightBg = listNightBg;
    }

    public String getDetailDaytimeBg() {
        return detailDaytimeBg;
    }

    public void setDetailDaytimeBg(String detailDaytimeBg) {
        this.detailDaytimeBg = detailDaytimeBg;
    }

    public String getDetailNightBg() {
        return detailNightBg;
    }

    public void setDetailNightBg(String detailNightBg) {
        this.detailNightBg = detailNightBg;
    }
}
