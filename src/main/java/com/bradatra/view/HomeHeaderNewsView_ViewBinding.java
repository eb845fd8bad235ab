/*
 * ButterKnife binding for HomeHeaderNewsView: the constructor fills the target's two view fields
 * from the source view and gives the news group a debouncing click listener that calls
 * seeNewsClick, and unbind clears those fields and that listener. unbind works once; a second call
 * finds no target and throws.
 */
package com.bradatra.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class HomeHeaderNewsView_ViewBinding implements Unbinder {
  private HomeHeaderNewsView target;

  /**
   * Keeps the news group so unbind can still detach its click listener after the target's fields
   * are cleared.
   */
  private View view2131755722;

  @UiThread
  public HomeHeaderNewsView_ViewBinding(HomeHeaderNewsView target) {
    this(target, target);
  }

  @UiThread
  public HomeHeaderNewsView_ViewBinding(final HomeHeaderNewsView target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is absent, so a layout without the news group
    // fails at bind time rather than on first tap.
    view = Utils.findRequiredView(source, R.id.group_news, "field 'mGroupNews' and method 'seeNewsClick'");
    target.mGroupNews = Utils.castView(view, R.id.group_news, "field 'mGroupNews'", LinearLayout.class);
    view2131755722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeNewsClick();
      }
    });
    target.mFooterView = Utils.findRequiredViewAsType(source, R.id.group_footer_view, "field 'mFooterView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderNewsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.mGroupNews = null;
    target.mFooterView = null;

    view2131755722.setOnClickListener(null);
    view2131755722 = null;
  }
}
