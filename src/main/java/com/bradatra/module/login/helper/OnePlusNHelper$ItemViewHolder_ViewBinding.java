/*
 * Looks up the title, content and picture views of a OnePlusNHelper.ItemViewHolder by id and
 * assigns them to its fields, then clears them in unbind. target remembers the holder between the
 * two calls.
 */
package com.bradatra.module.login.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class OnePlusNHelper$ItemViewHolder_ViewBinding implements Unbinder {
  private OnePlusNHelper.ItemViewHolder target;

  @UiThread
  public OnePlusNHelper$ItemViewHolder_ViewBinding(OnePlusNHelper.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so every layout this
    // holder inflates must carry all three ids.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", TextView.class);
    target.mImgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'mImgPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnePlusNHelper.ItemViewHolder target = this.target;
    // A repeated unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtContent = null;
    target.mImgPic = null;
  }
}
