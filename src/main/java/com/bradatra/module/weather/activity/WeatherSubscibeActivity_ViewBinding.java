/*
 * Connects WeatherSubscibeActivity's views and click handlers to its layout, and disconnects them
 * again. The constructor finds the recycler view and three clickable views by id. It keeps the
 * clickable views in fields and sends their debounced clicks to onCloseClick, onChooseFinishClick
 * and onBackClick on the activity. unbind then clears all of it. Every lookup is required, so
 * binding must happen after the activity's content view exists, and unbind may run only once.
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

public class WeatherSubscibeActivity_ViewBinding implements Unbinder {
  private WeatherSubscibeActivity target;

  private View viewImgClose;

  private View viewTxtFinish;

  private View viewImgBack;

  @UiThread
  public WeatherSubscibeActivity_ViewBinding(WeatherSubscibeActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherSubscibeActivity_ViewBinding(final WeatherSubscibeActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swpie_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    // The view is stored in a field so that unbind can remove its listener later. The text
    // argument only labels the failure if the id is absent.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_finish, "method 'onChooseFinishClick'");
    viewTxtFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseFinishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSubscibeActivity target = this.target;
    // Target is cleared first, so a second unbind fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;

    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTxtFinish.setOnClickListener(null);
    viewTxtFinish = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
