/*
 * Connects PhotoPreviewActivity's position label and download icon to the layout, and routes
 * clicks on the icon to onDownloadClick. The one-argument constructor searches the window's decor
 * view. unbind clears both fields and detaches the click listener; a second call throws
 * IllegalStateException because target is already null.
 */
package com.bradatra.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  private View view2131755421;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtCurrPosition = Utils.findRequiredViewAsType(source, R.id.txt_curr_position, "field 'mTxtCurrPosition'", TextView.class);
    // A single lookup serves both the mImgDownload field and the click handler. castView then
    // checks that the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_download, "field 'mImgDownload' and method 'onDownloadClick'");
    target.mImgDownload = Utils.castView(view, R.id.img_download, "field 'mImgDownload'", ImageView.class);
    view2131755421 = view;
    // The debouncing listener drops a repeated click that arrives before the first is handled, so
    // one tap produces one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCurrPosition = null;
    target.mImgDownload = null;

    // The saved view reference exists only so its listener can be removed here.
    view2131755421.setOnClickListener(null);
    view2131755421 = null;
  }
}
