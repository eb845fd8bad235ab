/*
 * Binds FriendRemarkActivity's remark edit field and note text view to their layout views by id,
 * failing if either is missing or has the wrong type. The one-argument constructor searches from
 * the window's decor view. unbind clears both fields and the stored target.
 */
package com.bradatra.module.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.widget.ClearEditText;

public class FriendRemarkActivity_ViewBinding implements Unbinder {
  private FriendRemarkActivity target;

  @UiThread
  public FriendRemarkActivity_ViewBinding(FriendRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRemarkActivity_ViewBinding(FriendRemarkActivity target, View source) {
    this.target = target;

    target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'mEditRemark'", ClearEditText.class);
    target.mTxtUpdateNote = Utils.findRequiredViewAsType(source, R.id.txt_update_note, "field 'mTxtUpdateNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRemarkActivity target = this.target;
    // A second call to unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditRemark = null;
    target.mTxtUpdateNote = null;
  }
}
