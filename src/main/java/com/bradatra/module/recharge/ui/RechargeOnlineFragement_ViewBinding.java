/*
 * Connects a RechargeOnlineFragement's view fields to the views in its inflated layout and routes
 * four clicks to its handler methods, following ButterKnife's Unbinder contract. The constructor
 * looks up each required view by id and casts it to the field's type. For the four clickable views
 * it also keeps a private reference, so that their listeners can be removed later. unbind() must
 * run once after construction: it nulls the target's fields and detaches the listeners, and a
 * second call throws.
 */
package com.bradatra.module.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.view.VOIPRechargeRadioView;
import com.rennolix.library.view.InputEditText;

public class RechargeOnlineFragement_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). It also acts as the flag that makes a second
   * unbind() fail.
   */
  private RechargeOnlineFragement target;

  /**
   * These four references exist only so unbind() can clear the click listener on each clickable
   * view. The target's typed fields are nulled separately.
   */
  private View txtErrorView;
  private View btnWxPayView;
  private View btnAliPayView;
  private View rechargeViewView;

  @UiThread
  public RechargeOnlineFragement_ViewBinding(final RechargeOnlineFragement target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, this throws, and the description string names the field in
    // the error message.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    // The view is fetched once without a type and then cast. The same instance fills mTxtError and
    // receives the listener, so the lookup is not repeated.
    view = Utils.findRequiredView(source, R.id.txt_error, "field 'mTxtError' and method 'onRetryClick'");
    target.mTxtError = Utils.castView(view, R.id.txt_error, "field 'mTxtError'", TextView.class);
    txtErrorView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap on the
    // error text calls onRetryClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    target.mEditInputMobileNum = Utils.findRequiredViewAsType(source, R.id.edit_input_mobile_num, "field 'mEditInputMobileNum'", InputEditText.class);
    target.mTxtFlow = Utils.findRequiredViewAsType(source, R.id.txt_flow, "field 'mTxtFlow'", TextView.class);
    target.mTxtFlowPrice = Utils.findRequiredViewAsType(source, R.id.txt_flow_price, "field 'mTxtFlowPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_wx_pay, "field 'mBtnWxPay' and method 'wxPayClick'");
    target.mBtnWxPay = Utils.castView(view, R.id.btn_wx_pay, "field 'mBtnWxPay'", Button.class);
    btnWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ali_pay, "field 'mBtnAliPay' and method 'aliPayClick'");
    target.mBtnAliPay = Utils.castView(view, R.id.btn_ali_pay, "field 'mBtnAliPay'", Button.class);
    btnAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliPayClick();
      }
    });
    target.mTxtFlowDes = Utils.findRequiredViewAsType(source, R.id.txt_flow_des, "field 'mTxtFlowDes'", TextView.class);
    // The whole RelativeLayout is the click target, so a tap anywhere inside it calls
    // onRechargeViewClick.
    view = Utils.findRequiredView(source, R.id.rechargeView, "field 'mRechargeView' and method 'onRechargeViewClick'");
    target.mRechargeView = Utils.castView(view, R.id.rechargeView, "field 'mRechargeView'", RelativeLayout.class);
    rechargeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeViewClick();
      }
    });
    target.mImgChecked = Utils.findRequiredViewAsType(source, R.id.img_online_checked, "field 'mImgChecked'", ImageView.class);
    target.mVOIPRechargeRadio = Utils.findRequiredViewAsType(source, R.id.VOIP_recharge_radio, "field 'mVOIPRechargeRadio'", VOIPRechargeRadioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeOnlineFragement target = this.target;
    // This guard is what makes unbind() usable only once. The local copy lets the fields be
    // cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mTxtError = null;
    target.mEditInputMobileNum = null;
    target.mTxtFlow = null;
    target.mTxtFlowPrice = null;
    target.mBtnWxPay = null;
    target.mBtnAliPay = null;
    target.mTxtFlowDes = null;
    target.mRechargeView = null;
    target.mImgChecked = null;
    target.mVOIPRechargeRadio = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a fragment whose fields are null.
    txtErrorView.setOnClickListener(null);
    txtErrorView = null;
    btnWxPayView.setOnClickListener(null);
    btnWxPayView = null;
    btnAliPayView.setOnClickListener(null);
    btnAliPayView = null;
    rechargeViewView.setOnClickListener(null);
    rechargeViewView = null;
  }
}
