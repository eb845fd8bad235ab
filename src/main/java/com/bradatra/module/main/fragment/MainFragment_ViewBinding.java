/*
 * Binds MainFragment's typhoon view field to the inflated layout and clears it again on unbind.
 */
package com.bradatra.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.view.TypehoonView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TypehoonView.
    target.mTypehoonView = Utils.findRequiredViewAsType(source, R.id.typehoonView, "field 'mTypehoonView'", TypehoonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypehoonView = null;
  }
}
