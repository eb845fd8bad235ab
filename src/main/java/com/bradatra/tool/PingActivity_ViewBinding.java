/*
 * Wires PingActivity's annotated fields and click handlers to views found under a given root view,
 * and undoes that wiring on unbind. The single-argument constructor uses the activity window's
 * decor view as the root. Each lookup carries the name of the field or method it serves, so a
 * missing or wrongly typed view fails with that name in its message.
 */
package com.bradatra.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class PingActivity_ViewBinding implements Unbinder {
  private PingActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can remove those listeners later.
   */
  private View view2131755711;

  private View view2131755709;

  private View view2131755710;

  @UiThread
  public PingActivity_ViewBinding(PingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingActivity_ViewBinding(final PingActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtStartPing = Utils.findRequiredViewAsType(source, R.id.txt_start_ping, "field 'mTxtStartPing'", TextView.class);
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
    // findRequiredView followed by castView is used where one view both fills a field and gets a
    // click handler.
    view = Utils.findRequiredView(source, R.id.view_loading_page, "field 'mViewLoadingPage' and method 'onLoadingPage'");
    target.mViewLoadingPage = Utils.castView(view, R.id.view_loading_page, "field 'mViewLoadingPage'", RelativeLayout.class);
    view2131755711 = view;
    // The tap is forwarded to the activity method through a debouncing listener, so closely
    // repeated taps may be ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadingPage();
      }
    });
    target.mImgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'mImgResult'", ImageView.class);
    target.mTxtResultCode = Utils.findRequiredViewAsType(source, R.id.txt_result_code, "field 'mTxtResultCode'", TextView.class);
    target.mTxtCallService = Utils.findRequiredViewAsType(source, R.id.txt_call_service, "field 'mTxtCallService'", TextView.class);
    target.mLlResultSuccess = Utils.findRequiredViewAsType(source, R.id.ll_result_success, "field 'mLlResultSuccess'", LinearLayout.class);
    target.mTxtResultReason = Utils.findRequiredViewAsType(source, R.id.txt_result_reason, "field 'mTxtResultReason'", TextView.class);
    target.mLlResultFailed = Utils.findRequiredViewAsType(source, R.id.ll_result_failed, "field 'mLlResultFailed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_recheck, "field 'mTxtRecheck' and method 'onRecheckClick'");
    target.mTxtRecheck = Utils.castView(view, R.id.txt_recheck, "field 'mTxtRecheck'", TextView.class);
    view2131755709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecheckClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_copy_result, "field 'mTxtCopyResult' and method 'onCopyClick'");
    target.mTxtCopyResult = Utils.castView(view, R.id.txt_copy_result, "field 'mTxtCopyResult'", TextView.class);
    view2131755710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
    target.mGroupCheckNetResult = Utils.findRequiredViewAsType(source, R.id.group_check_net_result, "field 'mGroupCheckNetResult'", LinearLayout.class);
    target.mTxtNetNormal = Utils.findRequiredViewAsType(source, R.id.txt_net_normal, "field 'mTxtNetNormal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingActivity target = this.target;
    // A second unbind is an error rather than a no-op, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the views be released along with the activity; any use of
    // these fields after unbind finds null.
    target.mTxtStartPing = null;
    target.mImgLoading = null;
    target.mViewLoadingPage = null;
    target.mImgResult = null;
    target.mTxtResultCode = null;
    target.mTxtCallService = null;
    target.mLlResultSuccess = null;
    target.mTxtResultReason = null;
    target.mLlResultFailed = null;
    target.mTxtRecheck = null;
    target.mTxtCopyResult = null;
    target.mGroupCheckNetResult = null;
    target.mTxtNetNormal = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // handlers.
    view2131755711.setOnClickListener(null);
    view2131755711 = null;
    view2131755709.setOnClickListener(null);
    view2131755709 = null;
    view2131755710.setOnClickListener(null);
    view2131755710 = null;
  }
}
