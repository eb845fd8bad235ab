/*
 * ButterKnife binding that assigns the cell's icon view and two title views from the source by id
 * and type, and clears them again in unbind. The one-argument constructor binds against the view
 * itself, and a second unbind throws because the target reference is already null.
 */
package com.bradatra.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class ItemWeatherDetailView_ViewBinding implements Unbinder {
  private ItemWeatherDetailView target;

  @UiThread
  public ItemWeatherDetailView_ViewBinding(ItemWeatherDetailView target) {
    this(target, target);
  }

  @UiThread
  public ItemWeatherDetailView_ViewBinding(ItemWeatherDetailView target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.mImgWeatherIcon = Utils.findRequiredViewAsType(source, R.id.img_weather_icon, "field 'mImgWeatherIcon'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", CheckedTextView.class);
    target.mTxtTitleSub = Utils.findRequiredViewAsType(source, R.id.txt_title_sub, "field 'mTxtTitleSub'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemWeatherDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind reach the exception
    // above.
    this.target = null;

    target.mImgWeatherIcon = null;
    target.mTxtTitle = null;
    target.mTxtTitleSub = null;
  }
}
