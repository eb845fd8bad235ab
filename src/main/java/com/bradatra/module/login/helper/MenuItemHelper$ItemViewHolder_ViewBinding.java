/*
 * Binds the five views of a MenuItemHelper item holder by resource id, and sets them to null on
 * unbind. A second unbind throws because the target reference has already been cleared.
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

public class MenuItemHelper$ItemViewHolder_ViewBinding implements Unbinder {
  private MenuItemHelper.ItemViewHolder target;

  @UiThread
  public MenuItemHelper$ItemViewHolder_ViewBinding(MenuItemHelper.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mTxtFlag = Utils.findRequiredViewAsType(source, R.id.txt_flag, "field 'mTxtFlag'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mLlTopLable = Utils.findRequiredViewAsType(source, R.id.ll_top_lable, "field 'mLlTopLable'", LinearLayout.class);
    target.mImgMenuIcon = Utils.findRequiredViewAsType(source, R.id.img_menu_icon, "field 'mImgMenuIcon'", ImageView.class);
    // findRequiredView returns a plain View, so the spacer under id_top_margin may be any view
    // type, unlike the four typed lookups above.
    target.mVeiwTopMargin = Utils.findRequiredView(source, R.id.id_top_margin, "field 'mVeiwTopMargin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuItemHelper.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeat unbind fail at the check above.
    this.target = null;

    target.mTxtFlag = null;
    target.mTxtTitle = null;
    target.mLlTopLable = null;
    target.mImgMenuIcon = null;
    target.mVeiwTopMargin = null;
  }
}
