/*
 * Fills the three view fields of LinearAuctionHelper.ItemViewHolder from the row view by id, and
 * clears them on unbind. findRequiredViewAsType fails when an id is missing or of the wrong type,
 * and its message names the field. The target is dropped on unbind, so a second unbind throws.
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

public class LinearAuctionHelper$ItemViewHolder_ViewBinding implements Unbinder {
  private LinearAuctionHelper.ItemViewHolder target;

  @UiThread
  public LinearAuctionHelper$ItemViewHolder_ViewBinding(LinearAuctionHelper.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", TextView.class);
    target.mImgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'mImgPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinearAuctionHelper.ItemViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtContent = null;
    target.mImgPic = null;
  }
}
