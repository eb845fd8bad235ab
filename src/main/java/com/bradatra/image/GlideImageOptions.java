/*
 * Extends the common image options with two Glide settings: a disk cache strategy that starts as
 * RESULT, and an optional array of transformations that GlideImageStrategy applies only when it is
 * handed this subclass.
 */
package com.bradatra.image;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideImageOptions extends ImageOptions
{
  private DiskCacheStrategy mDiskCacheStrategy = DiskCacheStrategy.RESULT;
  private Transformation[]  mTransformation;

  public DiskCacheStrategy getDiskCacheStrategy()
  {
    return mDiskCacheStrategy;
  }

  public void setDiskCacheStrategy(DiskCacheStrategy mDiskCacheStrategy)
  {
    this.mDiskCacheStrategy = mDiskCacheStrategy;
  }

  public Transformation[] getTransformation()
  {
    return mTransformation;
  }

  public void setTransformation(Transformation[] mTransformation)
  {
    this.mTransformation = mTransformation;
  }
}
