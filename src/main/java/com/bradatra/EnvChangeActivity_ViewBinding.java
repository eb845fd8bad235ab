/*
 * Connects EnvChangeActivity to its layout. The constructor looks up the three radio buttons into
 * the activity's fields. It also attaches click listeners that call onOkClick, onCleanDataClick
 * and onCheckPwdClick. unbind reverses all of this, clearing fields and listeners, and works only
 * once.
 */
package com.bradatra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnvChangeActivity_ViewBinding implements Unbinder {
  private EnvChangeActivity target;

  private View view2131755307;

  private View view2131755308;

  private View view2131755309;

  @UiThread
  public EnvChangeActivity_ViewBinding(EnvChangeActivity target) {
    // With no root given, views are searched in the window's decor view, so this must run after
    // the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnvChangeActivity_ViewBinding(final EnvChangeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, throws; the message names the field it was meant
    // for.
    target.mRbtnDebug = Utils.findRequiredViewAsType(source, R.id.rbtn_debug, "field 'mRbtnDebug'", RadioButton.class);
    target.mRbtnPreRelease = Utils.findRequiredViewAsType(source, R.id.rbtn_pre_release, "field 'mRbtnPreRelease'", RadioButton.class);
    target.mRbtnRelease = Utils.findRequiredViewAsType(source, R.id.rbtn_release, "field 'mRbtnRelease'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    // Each button is kept in a field so unbind can later remove its listener.
    view2131755307 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not run onOkClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean_data, "method 'onCleanDataClick'");
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanDataClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_pwd, "method 'onCheckPwdClick'");
    view2131755309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckPwdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvChangeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbtnDebug = null;
    target.mRbtnPreRelease = null;
    target.mRbtnRelease = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through them.
    view2131755307.setOnClickListener(null);
    view2131755307 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
  }
}
