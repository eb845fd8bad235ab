/*
 * Attaches TitleItemViewHolder's two text fields to a title row's views, txt_title for mTxtText
 * and txt_des for mTxtDes, and clears both on unbind.
 */
package com.bradatra.module.weather.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class WeatherSubscibeAdapter$TitleItemViewHolder_ViewBinding implements Unbinder {
  private WeatherSubscibeAdapter.TitleItemViewHolder target;

  @UiThread
  public WeatherSubscibeAdapter$TitleItemViewHolder_ViewBinding(WeatherSubscibeAdapter.TitleItemViewHolder target,
      View source) {
    this.target = target;

    // mTxtText is bound to txt_title, not txt_text. Each lookup fails if the view is missing or is
    // of another type.
    target.mTxtText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtText'", TextView.class);
    target.mTxtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'mTxtDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSubscibeAdapter.TitleItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any repeat call throws above.
    this.target = null;

    target.mTxtText = null;
    target.mTxtDes = null;
  }
}
