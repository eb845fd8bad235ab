/*
 * Fills the two TextView fields of PersonalcheckedActivity from the layout under the window's
 * decor view and clears them in unbind; there are no click handlers.
 */
package com.bradatra.module.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class PersonalcheckedActivity_ViewBinding implements Unbinder {
  private PersonalcheckedActivity target;

  @UiThread
  public PersonalcheckedActivity_ViewBinding(PersonalcheckedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalcheckedActivity_ViewBinding(PersonalcheckedActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view that is not a TextView fails at construction.
    target.mTxtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'mTxtNickname'", TextView.class);
    target.mTxtCardNum = Utils.findRequiredViewAsType(source, R.id.txt_card_num, "field 'mTxtCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalcheckedActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNickname = null;
    target.mTxtCardNum = null;
  }
}
