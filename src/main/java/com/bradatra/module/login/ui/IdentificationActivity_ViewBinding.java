/*
 * Attaches a debounced click listener to IdentificationActivity's sure button that calls
 * sureClick, and removes it again on unbind. Only the target and that one view are kept.
 */
package com.bradatra.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class IdentificationActivity_ViewBinding implements Unbinder {
  private IdentificationActivity target;

  private View view2131755359;

  @UiThread
  public IdentificationActivity_ViewBinding(IdentificationActivity target) {
    // With no source view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationActivity_ViewBinding(final IdentificationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_sure is missing from the layout; the description string names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sureClick'");
    view2131755359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131755359.setOnClickListener(null);
    view2131755359 = null;
  }
}
