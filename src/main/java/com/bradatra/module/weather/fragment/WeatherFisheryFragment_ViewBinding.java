/*
 * Binds the five required views of the fishery weather page into WeatherFisheryFragment's fields
 * from the fragment's root view: update time, title, contents, area list and empty text. A missing
 * id or wrong view type throws at bind time. unbind clears all five and the binding's target, and
 * calling it again throws IllegalStateException.
 */
package com.bradatra.module.weather.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class WeatherFisheryFragment_ViewBinding implements Unbinder {
  private WeatherFisheryFragment target;

  @UiThread
  public WeatherFisheryFragment_ViewBinding(WeatherFisheryFragment target, View source) {
    this.target = target;

    target.mTxtWeatherTime = Utils.findRequiredViewAsType(source, R.id.txt_weather_time, "field 'mTxtWeatherTime'", TextView.class);
    target.mTxtWeatherTitle = Utils.findRequiredViewAsType(source, R.id.txt_weather_title, "field 'mTxtWeatherTitle'", TextView.class);
    target.mTxtWeatherContents = Utils.findRequiredViewAsType(source, R.id.txt_weather_contents, "field 'mTxtWeatherContents'", TextView.class);
    target.mRecyclerViewArea = Utils.findRequiredViewAsType(source, R.id.recycler_view_area, "field 'mRecyclerViewArea'", RecyclerView.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'mTxtEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so the old target's fields are nulled only once.
    WeatherFisheryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtWeatherTime = null;
    target.mTxtWeatherTitle = null;
    target.mTxtWeatherContents = null;
    target.mRecyclerViewArea = null;
    target.mTxtEmpty = null;
  }
}
