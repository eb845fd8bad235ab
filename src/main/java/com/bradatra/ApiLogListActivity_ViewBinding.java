/*
 * Sets ApiLogListActivity's recycler view from the activity's layout; unbind clears it again.
 */
package com.bradatra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApiLogListActivity_ViewBinding implements Unbinder {
  private ApiLogListActivity target;

  @UiThread
  public ApiLogListActivity_ViewBinding(ApiLogListActivity target) {
    // The one-argument form searches the window's decor view; findRequiredViewAsType throws if
    // recycler_view is not in that tree, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApiLogListActivity_ViewBinding(ApiLogListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApiLogListActivity target = this.target;
    // The field is read into a local before the guard so it can be nulled; because of that, a
    // second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
