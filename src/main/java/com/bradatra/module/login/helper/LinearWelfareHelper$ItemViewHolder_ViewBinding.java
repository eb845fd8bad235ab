/*
 * Binds the five views of a LinearWelfareHelper item holder by resource id when it is constructed,
 * and clears them again on unbind. The constructor must run before unbind. A second unbind throws
 * because the stored target is already null.
 */
package com.bradatra.module.login.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class LinearWelfareHelper$ItemViewHolder_ViewBinding implements Unbinder {
  private LinearWelfareHelper.ItemViewHolder target;

  @UiThread
  public LinearWelfareHelper$ItemViewHolder_ViewBinding(LinearWelfareHelper.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks an id or the view there has another type,
    // so the item layout must supply all five views with matching types.
    target.mTxtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'mTxtSubTitle'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", TextView.class);
    target.mImgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'mImgPic'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinearWelfareHelper.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeat unbind fails at the check above instead
    // of nulling the fields again.
    this.target = null;

    target.mTxtSubTitle = null;
    target.mTxtContent = null;
    target.mImgPic = null;
    target.mLlContent = null;
    target.mTxtTitle = null;
  }
}
