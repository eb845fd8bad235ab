/*
 * List item with a title, a subtitle and a checked flag; the two-argument constructor leaves the
 * title null.
 */
package com.bradatra.entites;

import android.text.TextUtils;

public class ItemWeatherDetailInfo {
    private String title;
    private String titleSub;
    private boolean isChecked;

    public ItemWeatherDetailInfo(String title, String titleSub, boolean isChecked) {

        this.title = title;

        this.isChecked = isChecked;
        this.titleSub = titleSub;
    }


    public ItemWeatherDetailInfo(String titleSub, boolean isChecked) {

        this.isChecked = isChecked;
        this.titleSub = titleSub;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSub() {
        return titleSub;
    }

    /**
     * True when the title is null or empty, as it is for every item built with the two-argument
     * constructor.
     */
    public boolean isWeather() {
        return TextUtils.isEmpty(title);
    }
}
