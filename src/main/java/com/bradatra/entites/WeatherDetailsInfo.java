/*
 * Holds one forecast entry as plain string and int properties set from outside, with one derived
 * value. getDateTitle joins year and date into a yyyy/MM/dd string and asks DateUtils for the day
 * difference. It then prefixes a relative-day word to two characters cut from title. year, date
 * and title must therefore all be set before getDateTitle is called, while the other accessors
 * pass values through unchanged.
 */
package com.bradatra.entites;

import android.text.TextUtils;

import com.rennolix.library.util.DateUtils;

import java.text.SimpleDateFormat;

public class WeatherDetailsInfo{

    private String weather;
    private String gust;
    private String wind;
    private String wave;
    private String visibility;
    private String title;
    private String date;
    private String year;
    private String level;
    /**
     * The int properties default to 0 until their setters run.
     */
    private int bigWind;
    private int bigFog;
    private int bigWave;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getBigWind() {
        return bigWind;
    }

    public void setBigWind(int bigWind) {
        this.bigWind = bigWind;
    }

    public int getBigFog() {
        return bigFog;
    }

    public void setBigFog(int bigFog) {
        this.bigFog = bigFog;
    }

    public int getBigWave() {
        return bigWave;
    }

    public void setBigWave(int bigWave) {
        this.bigWave = bigWave;
    }

    public String getTitle() {
        return title;
    }


    public String getDateTitle() {

        String result = "--";
        if (!TextUtils.isEmpty(title)) {
            String appendStr = "";

            // year and date are joined with "/", so to fit the pattern year should be yyyy and
            // date MM/dd; a null field becomes the text "null" in the joined string.
            int diff = DateUtils.getDayOfDiff(getYear() + "/" + getDate(), new SimpleDateFormat("yyyy/MM/dd"));
            // Only differences -2 to 2 get a word: 0 today, -1 yesterday, -2 the day before, 1
            // tomorrow, 2 the day after. Any other difference leaves appendStr empty, so the
            // result stays "--".
            if (diff == 0) {
                appendStr = "今天";
            } else if (diff == -1) {
                appendStr = "昨天";
            } else if (diff == -2) {
                appendStr = "前天";
            } else if (diff == 1) {
                appendStr = "明天";
            } else if (diff == 2) {
                appendStr = "后天";
            }

            if (!TextUtils.isEmpty(appendStr)) {
                // Takes the characters at indices 2 and 3 of title, so title needs at least four
                // characters; with title "ABCDEF" and diff 0 the result is the word for today
                // followed by "CD".
                result = appendStr + title.substring(2, 4);
            }

        }
        return result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getGust() {
        return gust;
    }

    public void setGust(String gust) {
        this.gust = gust;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWave() {
        return wave;
    }

    public void setWave(String wave) {
        this.wave = wave;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

}
