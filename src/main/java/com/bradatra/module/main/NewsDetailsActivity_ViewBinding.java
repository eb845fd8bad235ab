/*
 * Binds the news detail views into fields of a NewsDetailsActivity and wires the praise text
 * view's click to its onPraiseClick; unbind reverses both. The one-argument constructor looks
 * views up in the window's decor view, and the two-argument one in any given root. Every lookup is
 * required, so a missing id or a wrong view type throws at bind time.
 */
package com.bradatra.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the target's mTxtPraise field
   * has been cleared.
   */
  private View viewPraise;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtNewsTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtNewsTitle'", TextView.class);
    target.mTxtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'mTxtSource'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_praise, "field 'mTxtPraise' and method 'onPraiseClick'");
    target.mTxtPraise = Utils.castView(view, R.id.txt_praise, "field 'mTxtPraise'", TextView.class);
    viewPraise = view;
    // Butter Knife's debouncing listener ignores further clicks until the main looper re-enables
    // it, so one burst of taps calls onPraiseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraiseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNewsTitle = null;
    target.mTxtSource = null;
    target.mTxtContent = null;
    target.mTxtPraise = null;

    viewPraise.setOnClickListener(null);
    viewPraise = null;
  }
}
