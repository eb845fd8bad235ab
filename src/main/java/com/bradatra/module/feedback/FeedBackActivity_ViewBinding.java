/*
 * Connects FeedBackActivity's annotated fields and its submit click handler to views found under a
 * source view, by default the window's decor view. The constructor looks up each id and fails if a
 * view is missing or of the wrong type. unbind reverses this once, clearing the three fields and
 * the click listener.
 */
package com.bradatra.module.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View btnSubmit;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mEditFeedBack = Utils.findRequiredViewAsType(source, R.id.edit_feed_back, "field 'mEditFeedBack'", EditText.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'mTxtCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
    btnSubmit = view;
    // A debouncing listener, so quick repeated taps do not each reach submitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mEditFeedBack = null;
    target.mTxtCount = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
