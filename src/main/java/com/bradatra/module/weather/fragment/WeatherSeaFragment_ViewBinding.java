/*
 * Binds the fragment's three views from its layout by id and clears them again on unbind.
 */
package com.bradatra.module.weather.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class WeatherSeaFragment_ViewBinding implements Unbinder {
  private WeatherSeaFragment target;

  @UiThread
  public WeatherSeaFragment_ViewBinding(WeatherSeaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout must keep these ids and types.
    target.mRecyclerViewAlias = Utils.findRequiredViewAsType(source, R.id.recycler_view_alias, "field 'mRecyclerViewAlias'", RecyclerView.class);
    target.mTxtSeaAlias = Utils.findRequiredViewAsType(source, R.id.txt_sea_alias, "field 'mTxtSeaAlias'", TextView.class);
    target.mLlSeaTables = Utils.findRequiredViewAsType(source, R.id.ll_sea_tables, "field 'mLlSeaTables'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSeaFragment target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the destroyed views.
    target.mRecyclerViewAlias = null;
    target.mTxtSeaAlias = null;
    target.mLlSeaTables = null;
  }
}
