/*
 * Wires SettingActivity to its layout: it fills the version TextView and gives each of eight rows
 * a click listener that forwards to the matching activity method. Each clicked view is kept in a
 * field so unbind can detach its listener. The one-argument constructor uses the window's decor
 * view as the root to search. findRequiredView throws if a view is missing, so every listed id
 * must exist in the layout.
 */
package com.bradatra.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

/**
 * Binding is done once in a constructor and undone by unbind. After unbind the object cannot be
 * reused.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These view fields exist only so unbind can reach each view again and clear its listener.
   */
  private View view2131755452;

  private View view2131755457;

  private View view2131755455;

  private View view2131755462;

  private View view2131755458;

  private View view2131755371;

  private View view2131755454;

  private View view2131755456;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the whole window, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'mTxtVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_devices_status, "method 'devicesStatusClick'");
    view2131755452 = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // double tap runs a handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.devicesStatusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_api_log, "method 'onApiLogClick'");
    view2131755457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApiLogClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_update_pwd, "method 'onUpdateClick'");
    view2131755455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_exit, "method 'exitClick'");
    view2131755462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'updateClick'");
    view2131755458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_use_helper, "method 'useHelperClick'");
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useHelperClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_feed_back, "method 'onFeedBackClick'");
    view2131755454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_net_ping, "method 'onNetPingClick'");
    view2131755456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetPingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws here, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtVersion = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    view2131755452.setOnClickListener(null);
    view2131755452 = null;
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755455.setOnClickListener(null);
    view2131755455 = null;
    view2131755462.setOnClickListener(null);
    view2131755462 = null;
    view2131755458.setOnClickListener(null);
    view2131755458 = null;
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755454.setOnClickListener(null);
    view2131755454 = null;
    view2131755456.setOnClickListener(null);
    view2131755456 = null;
  }
}
