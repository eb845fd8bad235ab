/*
 * ButterKnife binding for WeatherAreaTitleHelper's holder: txt_title is stored in mTxtText and
 * txt_des in mTxtDes, both as TextView. A missing or mistyped view makes the constructor throw.
 * unbind nulls both fields and the target reference, so a repeated unbind throws
 * IllegalStateException.
 */
package com.bradatra.module.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class WeatherAreaTitleHelper$ItemViewHolder_ViewBinding implements Unbinder {
  private WeatherAreaTitleHelper.ItemViewHolder target;

  @UiThread
  public WeatherAreaTitleHelper$ItemViewHolder_ViewBinding(WeatherAreaTitleHelper.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mTxtText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtText'", TextView.class);
    target.mTxtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'mTxtDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAreaTitleHelper.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtText = null;
    target.mTxtDes = null;
  }
}
