/*
 * Connects TakePictureActivity1's annotated fields and click handlers to the views of its layout,
 * and undoes that on unbind. The constructor looks up each view by id and assigns it to the
 * matching field. For the cancel, shutter and use-photo views it also installs a debouncing click
 * listener that calls onCancelClick, onTakePhotoClick or onUsePhotoClick. Those three views are
 * kept here so unbind can detach their listeners after clearing the activity's fields.
 */
package com.bradatra.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.widget.MaskPierceView;

public class TakePictureActivity1_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null as the marker that the bindings were already removed.
   */
  private TakePictureActivity1 target;

  /**
   * Held only so unbind can remove the listener; the activity's own field is nulled separately.
   */
  private View txtCancelView;

  private View takePicView;

  private View txtUserPhotoView;

  @UiThread
  public TakePictureActivity1_ViewBinding(TakePictureActivity1 target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePictureActivity1_ViewBinding(final TakePictureActivity1 target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.mSurfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'mSurfaceview'", SurfaceView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mImgFront = Utils.findRequiredViewAsType(source, R.id.img_front, "field 'mImgFront'", ImageView.class);
    target.mFfPersonFrontBack = Utils.findRequiredViewAsType(source, R.id.ff_person_front_back, "field 'mFfPersonFrontBack'", FrameLayout.class);
    target.mImgTakePersonFull = Utils.findRequiredViewAsType(source, R.id.img_take_person_full, "field 'mImgTakePersonFull'", ImageView.class);
    target.mLlTakeFull = Utils.findRequiredViewAsType(source, R.id.ll_take_full, "field 'mLlTakeFull'", LinearLayout.class);
    target.mPicPreView = Utils.findRequiredViewAsType(source, R.id.pic_pre_view, "field 'mPicPreView'", ImageView.class);
    target.mImgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'mImgResult'", ImageView.class);
    target.mRlTakePhotoResult = Utils.findRequiredViewAsType(source, R.id.rl_take_photo_result, "field 'mRlTakePhotoResult'", FrameLayout.class);
    // Looked up once as a plain View, then cast for the field and reused for the listener, so one
    // lookup serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'mTxtCancel' and method 'onCancelClick'");
    target.mTxtCancel = Utils.castView(view, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    txtCancelView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap does not call
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_pic, "field 'mTakePic' and method 'onTakePhotoClick'");
    target.mTakePic = Utils.castView(view, R.id.take_pic, "field 'mTakePic'", ImageView.class);
    takePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_photo, "field 'mTxtUserPhoto' and method 'onUsePhotoClick'");
    target.mTxtUserPhoto = Utils.castView(view, R.id.txt_user_photo, "field 'mTxtUserPhoto'", TextView.class);
    txtUserPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsePhotoClick();
      }
    });
    target.mFlBottomAction = Utils.findRequiredViewAsType(source, R.id.fl_bottom_action, "field 'mFlBottomAction'", FrameLayout.class);
    target.mIdMaskpierceView = Utils.findRequiredViewAsType(source, R.id.id_maskpierce_view, "field 'mIdMaskpierceView'", MaskPierceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePictureActivity1 target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceview = null;
    target.mTxtTitle = null;
    target.mImgBack = null;
    target.mImgFront = null;
    target.mFfPersonFrontBack = null;
    target.mImgTakePersonFull = null;
    target.mLlTakeFull = null;
    target.mPicPreView = null;
    target.mImgResult = null;
    target.mRlTakePhotoResult = null;
    target.mTxtCancel = null;
    target.mTakePic = null;
    target.mTxtUserPhoto = null;
    target.mFlBottomAction = null;
    target.mIdMaskpierceView = null;

    // Listeners are detached so these views no longer call into the activity after unbind.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    takePicView.setOnClickListener(null);
    takePicView = null;
    txtUserPhotoView.setOnClickListener(null);
    txtUserPhotoView = null;
  }
}
