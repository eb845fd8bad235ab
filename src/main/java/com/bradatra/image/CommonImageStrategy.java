/*
 * Base for image strategies: mapOptions copies an ImageOptions onto a Glide request and returns
 * that same request so callers can keep chaining.
 */
package com.bradatra.image;

import com.bumptech.glide.DrawableTypeRequest;

/**
 * Applies the options common to all strategies (placeholder, error drawable, cross-fade) to a
 * Glide request.
 */
public abstract class CommonImageStrategy
{
  protected DrawableTypeRequest mapOptions(DrawableTypeRequest drawableTypeRequest, ImageOptions options)
  {
    // Null options leave Glide's defaults untouched.
    if (options == null)
    {
      return drawableTypeRequest;
    }
    // Zero means unset, so no resource is applied.
    if (options.getPlaceHolder() != 0)
    {
      drawableTypeRequest.placeholder(options.getPlaceHolder());
    }
    if (options.getErrorDrawable() != 0)
    {
      drawableTypeRequest.error(options.getErrorDrawable());
    }
    if (options.isCrossFade())
    {
      drawableTypeRequest.crossFade();
    }
    else
    {
      // Animation is turned off explicitly whenever cross-fade is off.
      drawableTypeRequest.dontAnimate();
    }
    return drawableTypeRequest;
  }
}
