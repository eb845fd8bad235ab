/*
 * Fills the eight view fields of a WeatherViewHolder by looking up ids in the source view and
 * casting each to its declared type. It clears them again on unbind. Utils.findRequiredViewAsType
 * throws, naming the field, when a view is absent or of the wrong type, so a layout that lacks any
 * of these ids fails at bind time. The constructor is marked for the UI thread. unbind may run
 * only once.
 */
package com.bradatra.module.login.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class WeatherHelper$WeatherViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks bindings that are already
   * cleared.
   */
  private WeatherHelper.WeatherViewHolder target;

  @UiThread
  public WeatherHelper$WeatherViewHolder_ViewBinding(WeatherHelper.WeatherViewHolder target,
      View source) {
    this.target = target;

    target.mRlUnAlreadyWeather = Utils.findRequiredViewAsType(source, R.id.rl_un_already_weather, "field 'mRlUnAlreadyWeather'", RelativeLayout.class);
    target.mTxtWeather = Utils.findRequiredViewAsType(source, R.id.txt_weather, "field 'mTxtWeather'", TextView.class);
    target.mTxtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'mTxtDes'", TextView.class);
    target.mTxtWeatherDes = Utils.findRequiredViewAsType(source, R.id.txt_weather_des, "field 'mTxtWeatherDes'", TextView.class);
    target.mRlAlreadyWeather = Utils.findRequiredViewAsType(source, R.id.rl_already_weather, "field 'mRlAlreadyWeather'", RelativeLayout.class);
    target.mImgWeatherTyphoon = Utils.findRequiredViewAsType(source, R.id.img_weather_typhoon, "field 'mImgWeatherTyphoon'", ImageView.class);
    target.mImgWeatherNoTyphoon = Utils.findRequiredViewAsType(source, R.id.img_no_typhoon, "field 'mImgWeatherNoTyphoon'", ImageView.class);
    target.mRlTyphoon = Utils.findRequiredViewAsType(source, R.id.rl_typhoon, "field 'mRlTyphoon'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherHelper.WeatherViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call sees null.
    this.target = null;

    // Clearing every field drops the holder's references to the views.
    target.mRlUnAlreadyWeather = null;
    target.mTxtWeather = null;
    target.mTxtDes = null;
    target.mTxtWeatherDes = null;
    target.mRlAlreadyWeather = null;
    target.mImgWeatherTyphoon = null;
    target.mImgWeatherNoTyphoon = null;
    target.mRlTyphoon = null;
  }
}
