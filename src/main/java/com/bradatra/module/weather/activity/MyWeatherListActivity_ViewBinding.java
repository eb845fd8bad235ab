/*
 * Connects a MyWeatherListActivity to its layout. The constructor finds three views by id and
 * stores them in the activity's fields. It then gives three clickable views debounced listeners,
 * and each of those listeners forwards the clicked view to the activity's onMenuItemClick. The
 * clickable views are kept here so that unbind can detach their listeners. unbind may run only
 * once after construction, because a second call finds target null and throws.
 */
package com.bradatra.module.weather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.view.TypehoonView;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

public class MyWeatherListActivity_ViewBinding implements Unbinder {
  private MyWeatherListActivity target;

  private View imgBackView;

  private View menuSubWeatherView;

  private View menuSubWeatherAboutView;

  @UiThread
  public MyWeatherListActivity_ViewBinding(MyWeatherListActivity target) {
    // Binds against the window's decor view, so setContentView must already have run; a missing id
    // makes a required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWeatherListActivity_ViewBinding(final MyWeatherListActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swpie_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    target.mTypehoonView = Utils.findRequiredViewAsType(source, R.id.typehoonView, "field 'mTypehoonView'", TypehoonView.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onMenuItemClick'");
    imgBackView = view;
    // All three views share onMenuItemClick, so that handler has to tell them apart by the id of
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sub_weather, "method 'onMenuItemClick'");
    menuSubWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sub_weather_about, "method 'onMenuItemClick'");
    menuSubWeatherAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWeatherListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind fail at the check above instead
    // of touching released views.
    this.target = null;

    target.mSwipeRecyclerView = null;
    target.mTypehoonView = null;
    target.mToolBarTitle = null;

    // Removing each listener before dropping the reference stops the views from calling back into
    // the released activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    menuSubWeatherView.setOnClickListener(null);
    menuSubWeatherView = null;
    menuSubWeatherAboutView.setOnClickListener(null);
    menuSubWeatherAboutView = null;
  }
}
