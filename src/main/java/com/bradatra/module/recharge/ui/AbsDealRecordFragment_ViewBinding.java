/*
 * Binds the SwipeRecyclerView field of an AbsDealRecordFragment by looking up R.id.swpie_view in
 * the given root view, and releases it once on unbind.
 */
package com.bradatra.module.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

public class AbsDealRecordFragment_ViewBinding implements Unbinder {
  private AbsDealRecordFragment target;

  @UiThread
  public AbsDealRecordFragment_ViewBinding(AbsDealRecordFragment target, View source) {
    this.target = target;

    // The field is written directly on the fragment, so it must stay non-private there.
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swpie_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsDealRecordFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;
  }
}
