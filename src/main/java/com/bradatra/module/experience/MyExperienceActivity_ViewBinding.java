/*
 * Binds and clears MyExperienceActivity's swipe list field with Butterknife. The one-argument
 * constructor searches the activity's decor view. findRequiredViewAsType fails if swpie_view is
 * missing or is not a SwipeRecyclerView. unbind nulls the field and the target, so a second call
 * throws.
 */
package com.bradatra.module.experience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

public class MyExperienceActivity_ViewBinding implements Unbinder {
  private MyExperienceActivity target;

  @UiThread
  public MyExperienceActivity_ViewBinding(MyExperienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExperienceActivity_ViewBinding(MyExperienceActivity target, View source) {
    this.target = target;

    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swpie_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExperienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;
  }
}
