/*
 * Mutable holder of a placeholder resource, an error resource and a cross-fade switch, read by
 * CommonImageStrategy.mapOptions when it builds a Glide request.
 */
package com.bradatra.image;

import android.support.annotation.DrawableRes;

/**
 * Display options shared by every image strategy; 0 means no placeholder or error drawable.
 */
public class ImageOptions
{
  /**
   * Fields start at 0 and false, so a fresh instance applies no drawables and turns animation off.
   */
  private int     mPlaceHolder;
  private int     mErrorDrawable;
  private boolean mCrossFade;

  public int getPlaceHolder()
  {
    return mPlaceHolder;
  }

  public void setPlaceHolder(@DrawableRes int placeHolder)
  {
    this.mPlaceHolder = placeHolder;
  }

  public int getErrorDrawable()
  {
    return mErrorDrawable;
  }

  public void setErrorDrawable(@DrawableRes int errorDrawable)
  {
    this.mErrorDrawable = errorDrawable;
  }

  public boolean isCrossFade()
  {
    return mCrossFade;
  }

  public void setCrossFade(boolean crossFade)
  {
    this.mCrossFade = crossFade;
  }
}
