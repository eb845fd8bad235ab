/*
 * Loads an image into a view through Glide from a URL or path string, a file or a drawable
 * resource id. Each public entry returns early unless the view is a non-null ImageView, then
 * builds a Glide request. It hands that request to one private method, which drops the load when
 * the view's activity is finishing, applies the common options and then the Glide-only ones, and
 * starts the request into the ImageView. Only the string entry reports the outcome, through an
 * optional listener.
 */
package com.bradatra.image;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rennolix.library.util.AppUtil;

import java.io.File;

public class GlideImageStrategy extends CommonImageStrategy implements ImageStrategy
{
  @Override
  public void showImage(View view, String path, ImageOptions options)
  {
    showImage(view, path, options, null);
  }

  @Override
  public void showImage(View view, String path, ImageOptions options, final OnRequestListener listener)
  {
    if (null == view)
    {
      return;
    }

    if (!(view instanceof ImageView))
    {
      return;
    }
    DrawableTypeRequest<String> drawableTypeRequest = Glide.with(view.getContext()).load(path);

    // The suffix test ignores case, so "a/B.GIF" takes the GIF branch, while a null or empty path
    // takes the bitmap branch.
    if (!TextUtils.isEmpty(path) && path.toLowerCase().endsWith(".gif"))
    {
      drawableTypeRequest.asGif();
    }
    else
    {
      drawableTypeRequest.asBitmap();
    }

    // Both callbacks return false, so Glide still handles the result itself and only notifies the
    // listener: true once the resource is ready, false on failure.
    drawableTypeRequest.listener(new RequestListener<String, GlideDrawable>()
    {
      @Override
      public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
      {
        if (null != listener)
        {
          listener.onRequest(false);
        }
        return false;
      }

      @Override
      public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache)
      {
        if (null != listener)
        {
          listener.onRequest(true);
        }
        return false;
      }
    });
    showImage(view, drawableTypeRequest, options);
  }

  @Override
  public void showImage(View view, File file, ImageOptions options)
  {
    if (null == view)
    {
      return;
    }
    if (!(view instanceof ImageView))
    {
      return;
    }

    // The context is checked here as well as in the shared method, which finds the activity
    // through AppUtil instead.
    Context context = view.getContext();
    if (context instanceof Activity)
    {
      if (((Activity) context).isFinishing())
      {
        return;
      }
    }

    // Any exception raised while building or starting the request is printed and the load is
    // dropped.
    try
    {
      showImage(view, Glide.with(view.getContext()).load(file), options);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public void showImage(View view, @DrawableRes int resId, ImageOptions options)
  {
    if (null == view)
    {
      return;
    }
    if (!(view instanceof ImageView))
    {
      return;
    }
    showImage(view, Glide.with(view.getContext()).load(resId), options);
  }

  private void showImage(View view, DrawableTypeRequest drawableTypeRequest, ImageOptions options)
  {
    Activity activity = AppUtil.getActivityFromView(view);

    if (null != activity && activity.isFinishing())
    {
      return;
    }
    // The cast holds because every public entry has already returned for views that are not
    // ImageViews.
    ImageView image = (ImageView) view;

    // common options first, then the Glide-specific ones
    mapOptions(drawableTypeRequest, options);
    if (options != null)
    {
      if (options instanceof GlideImageOptions)
      {
        mapOptions(drawableTypeRequest, (GlideImageOptions) options);
      }
    }

    drawableTypeRequest.into(image);
  }

  /**
   * Sets the disk cache strategy on every call, and adds bitmap transformations only when the
   * array is non-null and non-empty.
   */
  private DrawableTypeRequest mapOptions(DrawableTypeRequest drawableTypeRequest, GlideImageOptions options)
  {
    drawableTypeRequest.diskCacheStrategy(options.getDiskCacheStrategy());

    Transformation[] transformations = options.getTransformation();
    if (transformations != null && transformations.length > 0)
    {
      drawableTypeRequest.bitmapTransform(transformations);
    }

    return drawableTypeRequest;
  }
}
