/*
 * Maps a warning level to a flag image for wave, wind or fog: levels 1 to 4 give blue, yellow,
 * orange and red flags in that order, so getBigWindResId(3) returns the orange wind flag. Any
 * other level, such as 0 or 5, falls through the switch and returns -1, so callers need to check
 * for -1 before using the result as a resource id.
 */
package com.bradatra.module.weather;

import com.bradatra.R;

/**
 * 预警旗帜
 */

public class WeatherResource {

    public static int getBigWaveResId(int level) {
        switch (level) {
            case 1:
                return R.mipmap.ic_weather_flag_wave_blue;
            case 2:
                return R.mipmap.ic_weather_flag_wave_yellow;
            case 3:
                return R.mipmap.ic_weather_flag_wave_orange;
            case 4:
                return R.mipmap.ic_weather_flag_wave_red;
        }
        return -1;
    }

    public static int getBigWindResId(int level) {
        switch (level) {
            case 1:
                return R.mipmap.ic_weather_flag_wind_blue;
            case 2:
                return R.mipmap.ic_weather_flag_wind_yellow;
            case 3:
                return R.mipmap.ic_weather_flag_wind_orange;
            case 4:
                return R.mipmap.ic_weather_flag_wind_red;
        }
        return -1;
    }

    public static int getBigFogResId(int level) {
        switch (level) {
            case 1:
                return R.mipmap.ic_weather_flag_fog_blue;
            case 2:
                return R.mipmap.ic_weather_flag_fog_yellow;
            case 3:
                return R.mipmap.ic_weather_flag_fog_orange;
            case 4:
                return R.mipmap.ic_weather_flag_fog_red;
        }
        return -1;
    }

}
