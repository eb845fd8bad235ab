/*
 * Assigns the title and list fields of a `WeatherTableLayout` by looking up ids in a source view,
 * and nulls them again on unbind. The one-argument constructor uses the layout itself as the
 * source.
 */
package com.bradatra.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class WeatherTableLayout_ViewBinding implements Unbinder {
  private WeatherTableLayout target;

  @UiThread
  public WeatherTableLayout_ViewBinding(WeatherTableLayout target) {
    this(target, target);
  }

  @UiThread
  public WeatherTableLayout_ViewBinding(WeatherTableLayout target, View source) {
    this.target = target;

    // ButterKnife's `findRequiredViewAsType` throws if the id is absent or the view is of another
    // type, so a changed layout fails here at construction.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_table, "field 'mRecyclerView'", DisAllowRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherTableLayout target = this.target;
    // Clearing `target` before the fields means a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mRecyclerView = null;
  }
}
