/*
 * Binds a WeatherSubscibeActivity1 to its layout. The swipe list view goes into
 * mSwipeRecyclerView, and the close view gets a debounced listener that calls onCloseClick. unbind
 * reverses both steps and throws IllegalStateException on a second call.
 */
package com.bradatra.module.weather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

public class WeatherSubscibeActivity1_ViewBinding implements Unbinder {
  private WeatherSubscibeActivity1 target;

  private View viewImgClose;

  @UiThread
  public WeatherSubscibeActivity1_ViewBinding(WeatherSubscibeActivity1 target) {
    // Uses the window's decor view, so the content view must be set first; a missing swpie_view or
    // img_close makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherSubscibeActivity1_ViewBinding(final WeatherSubscibeActivity1 target, View source) {
    this.target = target;

    View view;
    // The activity's field is assigned directly, which is why that field must not be private.
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swpie_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSubscibeActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.mSwipeRecyclerView = null;

    // Clearing the close listener stops it from keeping the activity alive after unbind.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
