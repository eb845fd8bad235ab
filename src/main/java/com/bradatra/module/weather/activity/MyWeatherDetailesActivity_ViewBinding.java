/*
 * Connects the annotated fields and click methods of MyWeatherDetailesActivity to views in its
 * layout, and undoes this in unbind. The constructor looks up each view by id under the given root
 * and fails if a view is missing or has the wrong type. It keeps the two clickable views so that
 * their listeners can be removed later. Clicks on those views are routed through the library's
 * debouncing listener to onShareClick and onCloseClick.
 */
package com.bradatra.module.weather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class MyWeatherDetailesActivity_ViewBinding implements Unbinder {
  private MyWeatherDetailesActivity target;

  private View view2131755273;

  private View view2131755300;

  @UiThread
  public MyWeatherDetailesActivity_ViewBinding(MyWeatherDetailesActivity target) {
    // Uses the window's decor view as the root, so views are searched for across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWeatherDetailesActivity_ViewBinding(final MyWeatherDetailesActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method in the error that is thrown when a view is
    // missing or mistyped.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", RelativeLayout.class);
    target.mImgWeatherBg = Utils.findRequiredViewAsType(source, R.id.img_weather_bg, "field 'mImgWeatherBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onShareClick'");
    view2131755273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClick'");
    view2131755300 = view;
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
    MyWeatherDetailesActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mLlIndicator = null;
    target.mToolBar = null;
    target.mImgWeatherBg = null;

    // Removing the listeners means these views no longer hold references back to the activity.
    view2131755273.setOnClickListener(null);
    view2131755273 = null;
    view2131755300.setOnClickListener(null);
    view2131755300 = null;
  }
}
