/*
 * Connects PersonalActivity to its layout. The constructor looks up seven views and stores them in
 * the activity's fields, then attaches click listeners to five rows that call the activity's
 * handlers. Each lookup is required, so a missing id or a wrong view type fails at construction
 * with the field or method name in the message. The row views are kept so unbind can detach their
 * listeners; unbind can run once, and afterwards the activity's view fields are null.
 */
package com.bradatra.module.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to reject a second call.
   */
  private PersonalActivity target;

  private View view2131755404;

  private View view2131755406;

  private View view2131755413;

  private View view2131755410;

  private View view2131755407;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'mTxtNickname'", TextView.class);
    target.mTxtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'mTxtSex'", TextView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTxtSignature = Utils.findRequiredViewAsType(source, R.id.txt_signature, "field 'mTxtSignature'", TextView.class);
    target.mTxtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mTxtMobile'", TextView.class);
    target.mTxtPersonalCheck = Utils.findRequiredViewAsType(source, R.id.txt_personal_check, "field 'mTxtPersonalCheck'", CheckedTextView.class);
    target.mTxtAccountChecked = Utils.findRequiredViewAsType(source, R.id.txt_account_checked, "field 'mTxtAccountChecked'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'updateAvatarClick'");
    view2131755404 = view;
    // The debouncing listener drops a repeat tap that arrives right after the previous one, so a
    // quick double tap opens one action sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'updateNickName'");
    view2131755406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signature, "method 'updateSignature'");
    view2131755413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateSignature();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_check, "method 'onPersonalCheckClick'");
    view2131755410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalCheckClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_sex, "method 'onChangeSexClick'");
    view2131755407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSexClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity.
    this.target = null;

    target.mTxtNickname = null;
    target.mTxtSex = null;
    target.mImgAvatar = null;
    target.mTxtSignature = null;
    target.mTxtMobile = null;
    target.mTxtPersonalCheck = null;
    target.mTxtAccountChecked = null;

    // Removing the listeners keeps late taps from reaching an activity that is no longer bound.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755406.setOnClickListener(null);
    view2131755406 = null;
    view2131755413.setOnClickListener(null);
    view2131755413 = null;
    view2131755410.setOnClickListener(null);
    view2131755410 = null;
    view2131755407.setOnClickListener(null);
    view2131755407 = null;
  }
}
