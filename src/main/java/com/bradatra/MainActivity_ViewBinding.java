/*
 * Looks up MainActivity's home radio button and tab radio group in a view tree and assigns them to
 * the activity's fields; unbind nulls both, and a second unbind throws.
 */
package com.bradatra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window decor view; each lookup throws if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRbtnMainHome = Utils.findRequiredViewAsType(source, R.id.rbtn_main_home, "field 'mRbtnMainHome'", RadioButton.class);
    target.mRgMainTab = Utils.findRequiredViewAsType(source, R.id.rg_main_tab, "field 'mRgMainTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbtnMainHome = null;
    target.mRgMainTab = null;
  }
}
