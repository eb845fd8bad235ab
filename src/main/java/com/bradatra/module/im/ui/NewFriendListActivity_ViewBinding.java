/*
 * Looks up the activity's swipe list in its view tree, stores it in the field and clears the field
 * again on unbind.
 */
package com.bradatra.module.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

public class NewFriendListActivity_ViewBinding implements Unbinder {
  private NewFriendListActivity target;

  @UiThread
  public NewFriendListActivity_ViewBinding(NewFriendListActivity target) {
    // With no explicit source view, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendListActivity_ViewBinding(NewFriendListActivity target, View source) {
    this.target = target;

    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swpie_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendListActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;
  }
}
