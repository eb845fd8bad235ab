/*
 * Binds the required RecyclerView of any UseHelperFragment into mRecyclerView from the fragment's
 * root view and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.bradatra.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class UseHelperFragment_ViewBinding implements Unbinder {
  private UseHelperFragment target;

  @UiThread
  public UseHelperFragment_ViewBinding(UseHelperFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseHelperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
