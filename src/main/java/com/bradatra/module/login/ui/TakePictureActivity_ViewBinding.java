/*
 * Follows the same binding pattern for TakePictureActivity: views are looked up from the decor
 * view or a given root, assigned to the activity's fields, and cleared again by unbind. Only the
 * cancel and use-photo views get click listeners, routed to onCancelClick and onUsePhotoClick. The
 * shutter view is bound as a field with no listener here.
 */
package com.bradatra.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class TakePictureActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private TakePictureActivity target;

  private View txtCancelView;

  private View txtUserPhotoView;

  @UiThread
  public TakePictureActivity_ViewBinding(TakePictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePictureActivity_ViewBinding(final TakePictureActivity target, View source) {
    this.target = target;

    View view;
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mImgFront = Utils.findRequiredViewAsType(source, R.id.img_front, "field 'mImgFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'mTxtCancel' and method 'onCancelClick'");
    target.mTxtCancel = Utils.castView(view, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // Bound as a field only, so any tap handling for it must come from the activity itself.
    target.mTakePic = Utils.findRequiredViewAsType(source, R.id.take_pic, "field 'mTakePic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_user_photo, "field 'mTxtUserPhoto' and method 'onUsePhotoClick'");
    target.mTxtUserPhoto = Utils.castView(view, R.id.txt_user_photo, "field 'mTxtUserPhoto'", TextView.class);
    txtUserPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsePhotoClick();
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgTakePersonFull = Utils.findRequiredViewAsType(source, R.id.img_take_person_full, "field 'mImgTakePersonFull'", ImageView.class);
    target.mFfPersonFrontBack = Utils.findRequiredViewAsType(source, R.id.ff_person_front_back, "field 'mFfPersonFrontBack'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePictureActivity target = this.target;
    // Throws when called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mImgFront = null;
    target.mTxtCancel = null;
    target.mTakePic = null;
    target.mTxtUserPhoto = null;
    target.mTxtTitle = null;
    target.mImgTakePersonFull = null;
    target.mFfPersonFrontBack = null;

    // Only these two views had listeners installed, so only they are cleared.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtUserPhotoView.setOnClickListener(null);
    txtUserPhotoView = null;
  }
}
