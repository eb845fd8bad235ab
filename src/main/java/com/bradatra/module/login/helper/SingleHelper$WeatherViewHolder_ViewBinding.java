/*
 * Assigns the single image view of a SingleHelper.WeatherViewHolder by id and clears it in unbind,
 * keeping the holder in target until then.
 */
package com.bradatra.module.login.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class SingleHelper$WeatherViewHolder_ViewBinding implements Unbinder {
  private SingleHelper.WeatherViewHolder target;

  @UiThread
  public SingleHelper$WeatherViewHolder_ViewBinding(SingleHelper.WeatherViewHolder target,
      View source) {
    this.target = target;

    // Throws with this field description when the layout lacks img_single or that view is not an
    // ImageView.
    target.mImgSingle = Utils.findRequiredViewAsType(source, R.id.img_single, "field 'mImgSingle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleHelper.WeatherViewHolder target = this.target;
    // A second unbind throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSingle = null;
  }
}
