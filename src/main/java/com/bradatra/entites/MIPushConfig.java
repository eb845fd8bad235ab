/*
 * Serializable holder for one integer named weather, read and set through accessors.
 */
package com.bradatra.entites;

import java.io.Serializable;

public class MIPushConfig implements Serializable {

    private int weather;

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }
}
