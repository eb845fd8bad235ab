/*
 * Wires a WeatherRepository to a remote and a local weather source built from the same context;
 * each call makes new instances of all three.
 */
package com.bradatra.module.weather;

import android.content.Context;

import com.bradatra.module.weather.mvp.WeatherLocal;
import com.bradatra.module.weather.mvp.WeatherRemote;
import com.bradatra.module.weather.mvp.WeatherRepository;

public class InjectionWeather {

    public static WeatherRepository provideWeatherDataSource(Context context) {
        return new WeatherRepository(context, new WeatherRemote(context),
                new WeatherLocal(context));
    }

}
