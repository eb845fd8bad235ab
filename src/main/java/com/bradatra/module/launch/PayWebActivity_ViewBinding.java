/*
 * Binds the pay web activity's views to its fields and wires the back and right menu icons to its
 * handlers; unbind undoes all of it. The constructor looks up each view by id under the source
 * view. It keeps the two clickable views so that unbind can detach their listeners. The binding
 * holds the target until unbind, which may run only once.
 */
package com.bradatra.module.launch;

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

public class PayWebActivity_ViewBinding implements Unbinder {
  private PayWebActivity target;

  private View imgBackView;

  private View imgRightMenuView;

  @UiThread
  public PayWebActivity_ViewBinding(PayWebActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWebActivity_ViewBinding(final PayWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onBackClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a tap that arrives before the previous one is handled, so a
    // double tap fires onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar_title, "field 'mToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right_menu, "field 'mImgRightMenu' and method 'onRightMenuClick'");
    target.mImgRightMenu = Utils.castView(view, R.id.img_right_menu, "field 'mImgRightMenu'", ImageView.class);
    imgRightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightMenuClick();
      }
    });
    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'mCustomToolBar'", RelativeLayout.class);
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mImgShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWebActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mImgBack = null;
    target.mToolBarTitle = null;
    target.mImgRightMenu = null;
    target.mCustomToolBar = null;
    target.mImgShare = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgRightMenuView.setOnClickListener(null);
    imgRightMenuView = null;
  }
}
