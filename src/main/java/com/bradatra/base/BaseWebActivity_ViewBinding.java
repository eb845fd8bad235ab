/*
 * Looks up the views of BaseWebActivity by id, wires three click handlers, and undoes all of it in
 * unbind. Every view is required, so a layout missing one of these ids fails at bind time. The
 * three clickable views are kept in fields so unbind can detach their listeners.
 */
package com.bradatra.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View view2131755271;

  private View view2131755274;

  private View view2131755273;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    // The activity's decor view is the search root, so views are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onBackClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    view2131755271 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar_title, "field 'mToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right_menu, "field 'mImgRightMenu' and method 'onRightMenuClick'");
    target.mImgRightMenu = Utils.castView(view, R.id.img_right_menu, "field 'mImgRightMenu'", ImageView.class);
    view2131755274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuClick();
      }
    });
    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'mCustomToolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onShowShareClick'");
    target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", ImageView.class);
    view2131755273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's view references once it is unbound.
    target.mContainer = null;
    target.mImgBack = null;
    target.mToolBarTitle = null;
    target.mImgRightMenu = null;
    target.mCustomToolBar = null;
    target.mImgShare = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    view2131755271.setOnClickListener(null);
    view2131755271 = null;
    view2131755274.setOnClickListener(null);
    view2131755274 = null;
    view2131755273.setOnClickListener(null);
    view2131755273 = null;
  }
}
