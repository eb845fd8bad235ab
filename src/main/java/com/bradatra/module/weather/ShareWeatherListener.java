/*
 * Callback that hands a File to whoever performs the weather share.
 */
package com.bradatra.module.weather;

import java.io.File;

public interface ShareWeatherListener {

    void onShareWeather(File f);

}
