/*
 * Connects PersonalUncheckedActivity's message text and its verify button to the layout. A button
 * click is routed to onGoChickClick. unbind clears the field, detaches the click listener and
 * drops the button reference; calling it a second time throws IllegalStateException because target
 * is already null.
 */
package com.bradatra.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class PersonalUncheckedActivity_ViewBinding implements Unbinder {
  private PersonalUncheckedActivity target;

  /**
   * Holds the verify button only so that unbind can remove its click listener.
   */
  private View view2131755416;

  @UiThread
  public PersonalUncheckedActivity_ViewBinding(PersonalUncheckedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalUncheckedActivity_ViewBinding(final PersonalUncheckedActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'mTxtMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_check, "method 'onGoChickClick'");
    view2131755416 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not start QualificationActivity twice.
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
    PersonalUncheckedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMsg = null;

    // The listener is removed before the reference is dropped; the reverse order would leave no
    // way to reach the button.
    view2131755416.setOnClickListener(null);
    view2131755416 = null;
  }
}
