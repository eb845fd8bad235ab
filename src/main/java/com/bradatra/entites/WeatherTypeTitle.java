package com.bradatra.entites;

/**
 * Header row of the weather subscribe list.
 */
public class WeatherTypeTitle {

    public WeatherTypeTitle(int type, String title, String des) {
        this.type = type;
        this.title = title;
        this.des = des;
    }

    /** -2 marks the footer. */
    private int type;
    private String title;
    private String des;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
