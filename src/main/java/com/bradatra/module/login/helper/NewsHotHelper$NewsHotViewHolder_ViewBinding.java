/*
 * Wires the six views of a NewsHotHelper.NewsHotViewHolder to its fields and clears them again.
 * The constructor looks each view up by id in the given source view and casts it to the field's
 * type. unbind nulls the same fields. The instance keeps the holder in target between the two
 * calls, so each construction allows one unbind.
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

public class NewsHotHelper$NewsHotViewHolder_ViewBinding implements Unbinder {
  private NewsHotHelper.NewsHotViewHolder target;

  @UiThread
  public NewsHotHelper$NewsHotViewHolder_ViewBinding(NewsHotHelper.NewsHotViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with this field description when the id is missing or the view
    // has another type, so the inflated layout must hold all six ids.
    target.mTxtNewsOne = Utils.findRequiredViewAsType(source, R.id.txt_news_one, "field 'mTxtNewsOne'", TextView.class);
    target.mTxtNewsTwo = Utils.findRequiredViewAsType(source, R.id.txt_news_two, "field 'mTxtNewsTwo'", TextView.class);
    target.mImgNewsOne = Utils.findRequiredViewAsType(source, R.id.img_news_one, "field 'mImgNewsOne'", ImageView.class);
    target.mImgNewsTwo = Utils.findRequiredViewAsType(source, R.id.img_news_two, "field 'mImgNewsTwo'", ImageView.class);
    target.mLlNewsOne = Utils.findRequiredViewAsType(source, R.id.ll_news_one, "field 'mLlNewsOne'", LinearLayout.class);
    target.mLlNewsTwo = Utils.findRequiredViewAsType(source, R.id.ll_news_two, "field 'mLlNewsTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHotHelper.NewsHotViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.mTxtNewsOne = null;
    target.mTxtNewsTwo = null;
    target.mImgNewsOne = null;
    target.mImgNewsTwo = null;
    target.mLlNewsOne = null;
    target.mLlNewsTwo = null;
  }
}
