/*
 * ButterKnife's binding for BothEndsLayout: the constructor finds the title and subtitle views
 * inside a source view and stores them in the target's fields. unbind clears those fields and
 * drops the held target.
 */
package com.bradatra.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class BothEndsLayout_ViewBinding implements Unbinder {
  private BothEndsLayout target;

  @UiThread
  public BothEndsLayout_ViewBinding(BothEndsLayout target) {
    // The layout is itself the view tree that contains both text views.
    this(target, target);
  }

  @UiThread
  public BothEndsLayout_ViewBinding(BothEndsLayout target, View source) {
    this.target = target;

    // A required lookup fails when the id is absent, and the quoted field name labels that error.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'mTxtSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BothEndsLayout target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtSubTitle = null;
  }
}
