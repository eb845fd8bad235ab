/*
 * Binds FlowBillDetailsActivity's list and footer text view by id and routes footer clicks to
 * onLoadMoreClick through a DebouncingOnClickListener; unbind clears those references and the
 * click listener.
 */
package com.bradatra.module.flow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

public class FlowBillDetailsActivity_ViewBinding implements Unbinder {
  private FlowBillDetailsActivity target;

  /**
   * Holds the footer view so unbind can remove its click listener.
   */
  private View view2131755318;

  @UiThread
  public FlowBillDetailsActivity_ViewBinding(FlowBillDetailsActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowBillDetailsActivity_ViewBinding(final FlowBillDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swpie_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    // The description string names both the field and the click method that depend on this id, for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.txt_footer_view, "field 'mTxtFooterView' and method 'onLoadMoreClick'");
    target.mTxtFooterView = Utils.castView(view, R.id.txt_footer_view, "field 'mTxtFooterView'", TextView.class);
    view2131755318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowBillDetailsActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;
    target.mTxtFooterView = null;

    view2131755318.setOnClickListener(null);
    view2131755318 = null;
  }
}
