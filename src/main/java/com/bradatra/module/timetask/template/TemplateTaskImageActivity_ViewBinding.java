/*
 * Binds a click on rl_root_view to TemplateTaskImageActivity.onCloseClick, and unbind removes that
 * listener and clears its references.
 */
package com.bradatra.module.timetask.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class TemplateTaskImageActivity_ViewBinding implements Unbinder {
  private TemplateTaskImageActivity target;

  private View view2131755364;

  @UiThread
  public TemplateTaskImageActivity_ViewBinding(TemplateTaskImageActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateTaskImageActivity_ViewBinding(final TemplateTaskImageActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent from the source, and the description
    // naming onCloseClick goes into that message.
    view = Utils.findRequiredView(source, R.id.rl_root_view, "method 'onCloseClick'");
    view2131755364 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131755364.setOnClickListener(null);
    view2131755364 = null;
  }
}
