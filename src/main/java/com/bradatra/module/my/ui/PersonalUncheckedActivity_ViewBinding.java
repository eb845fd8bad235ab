/*
 * Wires the close and go-check buttons of PersonalUncheckedActivity to onCloseClick and
 * onGoChickClick through debouncing click listeners. It keeps both views so unbind can detach
 * them, and sets no fields on the activity.
 */
package com.bradatra.module.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class PersonalUncheckedActivity_ViewBinding implements Unbinder {
  private PersonalUncheckedActivity target;

  private View view2131755415;

  private View view2131755416;

  @UiThread
  public PersonalUncheckedActivity_ViewBinding(PersonalUncheckedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalUncheckedActivity_ViewBinding(final PersonalUncheckedActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without btn_close fails here, with the method name in the message.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    view2131755415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_check, "method 'onGoChickClick'");
    view2131755416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoChickClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131755415.setOnClickListener(null);
    view2131755415 = null;
    view2131755416.setOnClickListener(null);
    view2131755416 = null;
  }
}
