/*
 * Binds VOIPApplyStateHelper's five view fields and six string fields to a view tree and clears
 * the view fields in unbind. No click handlers are wired, so no views are kept for unbind.
 */
package com.bradatra.module.voip;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class VOIPApplyStateHelper_ViewBinding implements Unbinder {
  private VOIPApplyStateHelper target;

  @UiThread
  public VOIPApplyStateHelper_ViewBinding(VOIPApplyStateHelper target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is not of the requested type.
    target.mImgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'mImgPic'", ImageView.class);
    target.mTxtVoipTitle = Utils.findRequiredViewAsType(source, R.id.txt_voip_title, "field 'mTxtVoipTitle'", TextView.class);
    target.mTxtVoipMsg = Utils.findRequiredViewAsType(source, R.id.txt_voip_msg, "field 'mTxtVoipMsg'", TextView.class);
    target.mTxtVoipFailedReason = Utils.findRequiredViewAsType(source, R.id.txt_voip_failed_reason, "field 'mTxtVoipFailedReason'", TextView.class);
    target.mTxtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'mTxtAction'", TextView.class);
    // The strings come from the resources of the source view's context, so they follow its locale
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mVoipNoTitle = res.getString(R.string.voip_apply_normal_title);
    target.mVoipIngTtile = res.getString(R.string.voip_apply_ing_title);
    target.mVoipFailedTitle = res.getString(R.string.voip_apply_failed_title);
    target.mVoipNo = res.getString(R.string.voip_apply_normal);
    target.mVoipIng = res.getString(R.string.voip_apply_ing);
    target.mVoipFailed = res.getString(R.string.voip_apply_failed);
  }

  @Override
  @CallSuper
  public void unbind() {
    VOIPApplyStateHelper target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the string fields keep their values.
    target.mImgPic = null;
    target.mTxtVoipTitle = null;
    target.mTxtVoipMsg = null;
    target.mTxtVoipFailedReason = null;
    target.mTxtAction = null;
  }
}
