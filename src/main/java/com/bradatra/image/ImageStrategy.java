/*
 * A contract for loading an image into a view from a string, file or drawable id.
 */
package com.bradatra.image;

import android.support.annotation.DrawableRes;
import android.view.View;

import java.io.File;

public interface ImageStrategy
{
  public interface OnRequestListener
  {
    /**
     * GlideImageStrategy passes true when the image is ready and false when loading fails.
     */
    void onRequest(boolean complete);
  }

  void showImage(View view, String path, ImageOptions options);

  void showImage(View view, String path, ImageOptions options, OnRequestListener listener);

  void showImage(View view, File file, ImageOptions options);

  void showImage(View view, @DrawableRes int resId, ImageOptions options);
}
