/*
 * Sets CrashLogActivity's recycler view and placeholder text view from the activity's layout. No
 * listeners are attached, so unbind only clears the two fields and marks the binding as used.
 */
package com.bradatra.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class CrashLogActivity_ViewBinding implements Unbinder {
  private CrashLogActivity target;

  @UiThread
  public CrashLogActivity_ViewBinding(CrashLogActivity target) {
    // Uses the decor view as the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrashLogActivity_ViewBinding(CrashLogActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtLog = Utils.findRequiredViewAsType(source, R.id.txt_log, "field 'mTxtLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrashLogActivity target = this.target;
    // A repeated unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxtLog = null;
  }
}
