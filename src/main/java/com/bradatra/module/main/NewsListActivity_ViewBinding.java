/*
 * Connects NewsListActivity's swipe list view to the layout and clears the field again on unbind.
 * The one-argument constructor searches the activity window's decor view. unbind works once: a
 * second call throws IllegalStateException because target has already been set to null.
 */
package com.bradatra.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing from the layout or the view is not a
    // SwipeRecyclerView.
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swpie_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;
  }
}
