/*
 * Attaches ItemViewHolder's check text to the view with id txt_text in a row, and detaches it on
 * unbind.
 */
package com.bradatra.module.weather.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class WeatherSubscibeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WeatherSubscibeAdapter.ItemViewHolder target;

  @UiThread
  public WeatherSubscibeAdapter$ItemViewHolder_ViewBinding(WeatherSubscibeAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails at once if the row has no such view or the view is not a CheckedTextView,
    // so a layout mismatch shows up when the holder is created.
    target.mTxtText = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'mTxtText'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSubscibeAdapter.ItemViewHolder target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtText = null;
  }
}
