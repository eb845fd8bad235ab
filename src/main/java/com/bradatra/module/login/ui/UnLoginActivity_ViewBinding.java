/*
 * ButterKnife binder for UnLoginActivity that looks up the swipe list and the TypehoonView under a
 * root view and assigns them to the activity's fields. unbind clears those fields and works only
 * once.
 */
package com.bradatra.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.view.TypehoonView;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

public class UnLoginActivity_ViewBinding implements Unbinder {
  private UnLoginActivity target;

  @UiThread
  public UnLoginActivity_ViewBinding(UnLoginActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnLoginActivity_ViewBinding(UnLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swpie_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    target.mTypehoonView = Utils.findRequiredViewAsType(source, R.id.typehoonView, "field 'mTypehoonView'", TypehoonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.mSwipeRecyclerView = null;
    target.mTypehoonView = null;
  }
}
