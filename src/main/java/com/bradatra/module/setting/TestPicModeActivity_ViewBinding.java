/*
 * Looks up the seven views of TestPicModeActivity and assigns them to its fields, with no click
 * listeners. unbind nulls those fields, and a second unbind call throws. findRequiredViewAsType
 * fails at bind time if an id is missing or the view has a different type, so the layout must
 * contain all seven with matching classes. The one-argument constructor searches from the window's
 * decor view.
 */
package com.bradatra.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatra.R;

public class TestPicModeActivity_ViewBinding implements Unbinder {
  private TestPicModeActivity target;

  @UiThread
  public TestPicModeActivity_ViewBinding(TestPicModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPicModeActivity_ViewBinding(TestPicModeActivity target, View source) {
    this.target = target;

    target.mEditImgPath = Utils.findRequiredViewAsType(source, R.id.edit_img_path, "field 'mEditImgPath'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTxtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'mTxtProgress'", TextView.class);
    target.mMImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mMImageView'", ImageView.class);
    target.mBtnAbort = Utils.findRequiredViewAsType(source, R.id.btnAbort, "field 'mBtnAbort'", Button.class);
    target.mTxtRealFileSize = Utils.findRequiredViewAsType(source, R.id.txt_real_file_size, "field 'mTxtRealFileSize'", TextView.class);
    target.mTxtFileSize = Utils.findRequiredViewAsType(source, R.id.txt_file_size, "field 'mTxtFileSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPicModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditImgPath = null;
    target.mProgressBar = null;
    target.mTxtProgress = null;
    target.mMImageView = null;
    target.mBtnAbort = null;
    target.mTxtRealFileSize = null;
    target.mTxtFileSize = null;
  }
}
