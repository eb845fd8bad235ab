/*
 * ButterKnife view binding for WeatherAreaGideHelper's holder. The constructor looks up txt_text
 * in the item view and stores it in mTxtText as a CheckedTextView, throwing if the view is absent
 * or of another type. unbind clears the field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.bradatra.module.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class WeatherAreaGideHelper$ItemViewHolder_ViewBinding implements Unbinder {
  private WeatherAreaGideHelper.ItemViewHolder target;

  @UiThread
  public WeatherAreaGideHelper$ItemViewHolder_ViewBinding(WeatherAreaGideHelper.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mTxtText = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'mTxtText'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAreaGideHelper.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtText = null;
  }
}
