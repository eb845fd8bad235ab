/*
 * Binds a WeatherFeedbackActviity to its layout. The edit field goes into mEditFeedBack. The
 * submit view gets a debounced listener that calls onSubmitClick and ignores which view was
 * clicked. unbind clears the field and the listener, and it throws IllegalStateException if called
 * a second time.
 */
package com.bradatra.module.weather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class WeatherFeedbackActviity_ViewBinding implements Unbinder {
  private WeatherFeedbackActviity target;

  private View submitView;

  @UiThread
  public WeatherFeedbackActviity_ViewBinding(WeatherFeedbackActviity target) {
    // Uses the window's decor view, so setContentView must run first; a missing edit_feed_back or
    // txt_submit makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherFeedbackActviity_ViewBinding(final WeatherFeedbackActviity target, View source) {
    this.target = target;

    View view;
    target.mEditFeedBack = Utils.findRequiredViewAsType(source, R.id.edit_feed_back, "field 'mEditFeedBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherFeedbackActviity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditFeedBack = null;

    // Dropping the listener releases the activity captured by the anonymous listener above.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
