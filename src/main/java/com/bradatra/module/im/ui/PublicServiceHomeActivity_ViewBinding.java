/*
 * Connects five views of the official account screen to the activity's fields. It also routes the
 * see-messages button to onSeeMsgClick through a debounced listener. unbind nulls every field,
 * detaches the listener and can run only once.
 */
package com.bradatra.module.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class PublicServiceHomeActivity_ViewBinding implements Unbinder {
  private PublicServiceHomeActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View btnSeeMsgView;

  @UiThread
  public PublicServiceHomeActivity_ViewBinding(PublicServiceHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicServiceHomeActivity_ViewBinding(final PublicServiceHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mImgOfficialFlag = Utils.findRequiredViewAsType(source, R.id.img_official_flag, "field 'mImgOfficialFlag'", ImageView.class);
    target.mTxtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'mTxtIntro'", TextView.class);
    target.mTxtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'mTxtNickname'", TextView.class);
    // The button backs both a field and a click method, so it is found once and then cast
    // separately; the description names both so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_see_msg, "field 'mBtnSeeMsg' and method 'onSeeMsgClick'");
    target.mBtnSeeMsg = Utils.castView(view, R.id.btn_see_msg, "field 'mBtnSeeMsg'", Button.class);
    btnSeeMsgView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap opens the list
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeMsgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicServiceHomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mImgOfficialFlag = null;
    target.mTxtIntro = null;
    target.mTxtNickname = null;
    target.mBtnSeeMsg = null;

    // Detaching the listener drops its captured reference to the activity.
    btnSeeMsgView.setOnClickListener(null);
    btnSeeMsgView = null;
  }
}
