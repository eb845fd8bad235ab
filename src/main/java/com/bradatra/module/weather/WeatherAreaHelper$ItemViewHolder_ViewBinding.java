/*
 * ButterKnife binding for WeatherAreaHelper's holder. The constructor fills mTxtTitle from
 * txt_title as a TextView and mGridView from grid_view as a FullGridView; each lookup throws if
 * the view is missing or of the wrong type. unbind nulls both fields and the stored target, so
 * calling it again throws IllegalStateException.
 */
package com.bradatra.module.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.widget.FullGridView;

public class WeatherAreaHelper$ItemViewHolder_ViewBinding implements Unbinder {
  private WeatherAreaHelper.ItemViewHolder target;

  @UiThread
  public WeatherAreaHelper$ItemViewHolder_ViewBinding(WeatherAreaHelper.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", FullGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAreaHelper.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mGridView = null;
  }
}
