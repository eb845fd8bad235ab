/*
 * Fills the two text fields of a CallKeyBoardView from the views with ids txt_number and
 * txt_letter, throwing if either is missing or is not a TextView, and clears those fields again on
 * unbind.
 */
package com.bradatra.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class CallKeyBoardView_ViewBinding implements Unbinder {
  private CallKeyBoardView target;

  @UiThread
  public CallKeyBoardView_ViewBinding(CallKeyBoardView target) {
    this(target, target);
  }

  @UiThread
  public CallKeyBoardView_ViewBinding(CallKeyBoardView target, View source) {
    this.target = target;

    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'mTxtNumber'", TextView.class);
    target.mTxtLetter = Utils.findRequiredViewAsType(source, R.id.txt_letter, "field 'mTxtLetter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallKeyBoardView target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNumber = null;
    target.mTxtLetter = null;
  }
}
