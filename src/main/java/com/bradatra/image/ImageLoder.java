/*
 * A process-wide entry point for loading images: a lazily created singleton that forwards every
 * load to a GlideImageStrategy with either caller-supplied options or a shared default
 * GlideImageOptions. Getters build preset options with cross-fade and a matching placeholder and
 * error drawable, and most cache the result in a field so repeated calls return the same object.
 * Some presets depend on an input, a day or night flag or a view type, and are rebuilt whenever
 * that input differs from the last one; a caller that changes a returned object changes it for
 * every later user of that preset.
 */
package com.bradatra.image;

import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.constants.ViewTypeConotant;
import com.rennolix.library.util.DateUtils;
import com.rennolix.library.util.DensityUtil;
import com.rennolix.library.util.GlideCircleTransform;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ImageLoder
{
  private static ImageLoder mInstance;

  private ImageStrategy         mImageStrategy;
  /**
   * The fallback used by every loadImage overload that gets no options or null; it keeps the
   * GlideImageOptions defaults of a RESULT disk cache and no transformation.
   */
  private ImageOptions          mImageOptions;
  private GlideImageOptions     mCircleAvatarOptions;
  private GlideImageOptions     mMyPageAvatarOptions;
  private GlideImageOptions     mHomeBannerOption;
  private GlideImageOptions     mOnePlusThreeLeftOptions;
  private GlideImageOptions     mOnePlusThreeRightNOptions;
  private GlideImageOptions     mOnePlusTwoNOptions;
  private GlideImageOptions     mHomeMemuItemOptions;
  private GlideImageOptions     mHomeLinearWelfarDefaultOptions;
  private GlideImageOptions     mHomeLinearAuctionDefaultOptions;
  private GlideImageOptions     mWeatherListItemDefaultOptions;
  private GlideImageOptions     mWeatherDetailItemDefaultOptions;
  private GlideImageOptions     mSingleDefaultOptions;
  /**
   * The flags and type below record the input that the cached weather and single presets were
   * built from; they start as false and 0, and the null checks cover the first call.
   */
  private boolean               mWeatherListItemDaytime;
  private boolean               mWeatherDetailItemDaytime;
  private int                   mSingleDefaultType;

  private ImageLoder()
  {
    mImageStrategy = new GlideImageStrategy();
    mImageOptions = new GlideImageOptions();
  }

  /**
   * Shared by both avatar presets; a null transform leaves the transformation array unset, so the
   * strategy applies none.
   */
  private GlideImageOptions initCircleAavatarOptions(Transformation transform)
  {
    GlideImageOptions imageOptions = new GlideImageOptions();
    imageOptions.setCrossFade(true);
    if (null != transform)
    {
      imageOptions.setTransformation(new Transformation[]{transform});
    }
    imageOptions.setPlaceHolder(R.drawable.ic_default_avatar);
    imageOptions.setErrorDrawable(R.drawable.ic_default_avatar);
    return imageOptions;
  }

  public static ImageLoder getInstance()
  {
    // Double-checked creation: the unsynchronized test skips the lock once the instance exists,
    // and the second test inside the lock stops two threads that both saw null from creating two
    // loaders.
    if (mInstance == null)
    {
      synchronized (ImageLoder.class)
      {
        if (mInstance == null)
        {
          mInstance = new ImageLoder();
        }
      }
    }
    return mInstance;
  }

  public GlideImageOptions getMyPageAvatarOptions()
  {
    // Unlike the other presets, a fresh transform and options object are built on every call and
    // the field is overwritten, so callers never share this one.
    Transformation circleTransform = new GlideCircleTransform(App.getInstance(), DensityUtil.dip2px(App.getInstance(), 0.5f), Color.parseColor("#79a4ec"));
    mMyPageAvatarOptions = initCircleAavatarOptions(circleTransform);
    return mMyPageAvatarOptions;
  }

  public GlideImageOptions getCircleAvatarOptions()
  {
    if (null == mCircleAvatarOptions)
    {
      // Built once; later calls return the same options and the same crop-circle transform.
      Transformation circleTransform = new CropCircleTransformation(App.getInstance());
      mCircleAvatarOptions = initCircleAavatarOptions(circleTransform);
    }
    return mCircleAvatarOptions;
  }

  /**
   * The banner, 1+3, 1+2 and menu presets follow the same pattern: each is built on the first call
   * with one drawable for both placeholder and error, then returned as the same object.
   */
  public GlideImageOptions getHomeBannerOptions()
  {
    if (null == mHomeBannerOption)
    {
      mHomeBannerOption = new GlideImageOptions();
      mHomeBannerOption.setCrossFade(true);
      mHomeBannerOption.setPlaceHolder(R.drawable.img_home_banner_default);
      mHomeBannerOption.setErrorDrawable(R.drawable.img_home_banner_default);
    }
    return mHomeBannerOption;
  }

  public GlideImageOptions getOnePlusThreeLeftOptions()
  {
    if (null == mOnePlusThreeLeftOptions)
    {
      mOnePlusThreeLeftOptions = new GlideImageOptions();
      mOnePlusThreeLeftOptions.setCrossFade(true);
      mOnePlusThreeLeftOptions.setPlaceHolder(R.drawable.ic_three_plus_left_default);
      mOnePlusThreeLeftOptions.setErrorDrawable(R.drawable.ic_three_plus_left_default);
    }
    return mOnePlusThreeLeftOptions;
  }

  public GlideImageOptions getOnePlusThreeRightNOptions()
  {
    if (null == mOnePlusThreeRightNOptions)
    {
      mOnePlusThreeRightNOptions = new GlideImageOptions();
      mOnePlusThreeRightNOptions.setCrossFade(true);
      mOnePlusThreeRightNOptions.setPlaceHolder(R.drawable.ic_three_plus_right_default);
      mOnePlusThreeRightNOptions.setErrorDrawable(R.drawable.ic_three_plus_right_default);
    }
    return mOnePlusThreeRightNOptions;
  }

  public GlideImageOptions getOnePlusTwoNOptions()
  {
    if (null == mOnePlusTwoNOptions)
    {
      mOnePlusTwoNOptions = new GlideImageOptions();
      mOnePlusTwoNOptions.setCrossFade(true);
      mOnePlusTwoNOptions.setPlaceHolder(R.drawable.ic_two_plus_default);
      mOnePlusTwoNOptions.setErrorDrawable(R.drawable.ic_two_plus_default);
    }
    return mOnePlusTwoNOptions;
  }

  public void loadImage(View view, String path)
  {
    // The plain string, listener and file overloads pass the shared default options straight to
    // the strategy, and only the listener form learns whether the load succeeded.
    mImageStrategy.showImage(view, path, mImageOptions);
  }

  public void loadImage(View view, String path, ImageStrategy.OnRequestListener listener)
  {
    mImageStrategy.showImage(view, path, mImageOptions, listener);
  }

  public void loadImage(View view, File file)
  {
    mImageStrategy.showImage(view, file, mImageOptions);
  }

  /**
   * Null options fall back to the shared default before either branch, so both branches get the
   * same options.
   */
  public void loadImage(View view, String path, ImageOptions imageOptions)
  {
    if (imageOptions == null)
    {
      imageOptions = mImageOptions;
    }

    // A non-empty path that does not start with "http" is taken as a drawable name in the app's
    // package, so "ic_menu_default" loads that drawable. A path beginning with http or https goes
    // to the strategy as a string, as does a null or empty path.
    if (!TextUtils.isEmpty(path) && !path.startsWith("http"))
    {
      // getIdentifier returns 0 when no drawable has that name, and that 0 is passed on unchanged
      // as the resource id.
      int resId = view.getContext().getResources().getIdentifier(path, "drawable", view.getContext().getPackageName());
      loadImage(view, resId, imageOptions);
    }
    else
    {
      mImageStrategy.showImage(view, path, imageOptions);
    }
  }

  /**
   * Null options fall back to the shared default here as well, so direct callers and the string
   * path behave alike.
   */
  public void loadImage(View view, @DrawableRes int resId, ImageOptions imageOptions)
  {
    ImageOptions options = imageOptions == null ? mImageOptions : imageOptions;
    mImageStrategy.showImage(view, resId, options);
  }

  public void loadImage(View view, File file, ImageOptions imageOptions)
  {
    ImageOptions options = imageOptions == null ? mImageOptions : imageOptions;
    mImageStrategy.showImage(view, file, options);
  }

  public void loadImage(ImageView imageView, @DrawableRes int resId)
  {
    mImageStrategy.showImage(imageView, resId, mImageOptions);
  }

  public GlideImageOptions getHomeMemuItemDefaultOptions()
  {
    if (null == mHomeMemuItemOptions)
    {
      mHomeMemuItemOptions = new GlideImageOptions();
      mHomeMemuItemOptions.setCrossFade(true);
      mHomeMemuItemOptions.setPlaceHolder(R.drawable.ic_menu_default);
      mHomeMemuItemOptions.setErrorDrawable(R.drawable.ic_menu_default);
    }
    return mHomeMemuItemOptions;
  }

  /**
   * The welfare and auction presets use the same drawable but are separate objects, so changing
   * one does not change the other.
   */
  public GlideImageOptions getHomeLinearWelfarDefaultOptions()
  {
    if (null == mHomeLinearWelfarDefaultOptions)
    {
      mHomeLinearWelfarDefaultOptions = new GlideImageOptions();
      mHomeLinearWelfarDefaultOptions.setCrossFade(true);
      mHomeLinearWelfarDefaultOptions.setPlaceHolder(R.drawable.ic_linean_defatlt);
      mHomeLinearWelfarDefaultOptions.setErrorDrawable(R.drawable.ic_linean_defatlt);
    }
    return mHomeLinearWelfarDefaultOptions;
  }

  public GlideImageOptions getHomeLinearAuctionDefaultOptions()
  {
    if (null == mHomeLinearAuctionDefaultOptions)
    {
      mHomeLinearAuctionDefaultOptions = new GlideImageOptions();
      mHomeLinearAuctionDefaultOptions.setCrossFade(true);
      mHomeLinearAuctionDefaultOptions.setPlaceHolder(R.drawable.ic_linean_defatlt);
      mHomeLinearAuctionDefaultOptions.setErrorDrawable(R.drawable.ic_linean_defatlt);
    }
    return mHomeLinearAuctionDefaultOptions;
  }

  /**
   * The cached object is rebuilt whenever the daytime flag differs from the one it was built for,
   * so the drawables always match the flag.
   */
  public ImageOptions getWeatherListItemDefaultOptions(boolean daytime)
  {
    // Example: calls with true, true, false build, reuse, then rebuild with the night drawables; a
    // following true call rebuilds again, because only one version is kept.
    if (null == mWeatherListItemDefaultOptions || mWeatherListItemDaytime != daytime)
    {
      mWeatherListItemDaytime = daytime;
      mWeatherListItemDefaultOptions = new GlideImageOptions();
      mWeatherListItemDefaultOptions.setCrossFade(true);
      if (daytime)
      {
        mWeatherListItemDefaultOptions.setPlaceHolder(R.drawable.img_weather_list_daytime_weizhi);
        mWeatherListItemDefaultOptions.setErrorDrawable(R.drawable.img_weather_list_daytime_weizhi);
      }
      else
      {
        mWeatherListItemDefaultOptions.setPlaceHolder(R.drawable.img_weather_list_night_weizhi);
        mWeatherListItemDefaultOptions.setErrorDrawable(R.drawable.img_weather_list_night_weizhi);
      }
    }
    return mWeatherListItemDefaultOptions;
  }

  public ImageOptions getWeatherDetailItemDefaultOptions()
  {
    // Day or night is read on every call; the options are rebuilt when it differs from the one
    // they were built for.
    boolean daytime = DateUtils.isDaytime();
    if (null == mWeatherDetailItemDefaultOptions || mWeatherDetailItemDaytime != daytime)
    {
      // The flag is stored in the same step as the rebuild, so the next call compares against the
      // drawables actually in the cache.
      mWeatherDetailItemDaytime = daytime;
      mWeatherDetailItemDefaultOptions = new GlideImageOptions();
      mWeatherDetailItemDefaultOptions.setCrossFade(true);

      if (daytime)
      {
        mWeatherDetailItemDefaultOptions.setPlaceHolder(R.drawable.img_weather_detail_daytime_weizhi);
        mWeatherDetailItemDefaultOptions.setErrorDrawable(R.drawable.img_weather_detail_daytime_weizhi);
      }
      else
      {
        mWeatherDetailItemDefaultOptions.setPlaceHolder(R.drawable.img_weather_detail_night_weizhi);
        mWeatherDetailItemDefaultOptions.setErrorDrawable(R.drawable.img_weather_detail_night_weizhi);
      }
    }
    return mWeatherDetailItemDefaultOptions;
  }

  /**
   * The type picks the placeholder; the cached options are rebuilt when a call passes a different
   * type from the one they were built for.
   */
  public ImageOptions getSingleOptions(int type)
  {
    // On the first call the null test forces a build even when the type equals the initial stored
    // 0.
    if (null == mSingleDefaultOptions || mSingleDefaultType != type)
    {
      mSingleDefaultType = type;
      mSingleDefaultOptions = new GlideImageOptions();
      mSingleDefaultOptions.setCrossFade(true);
      // Only SINGLE_PAIMAI takes the first drawable; every other type shares the general single
      // placeholder, though a change between two such types still rebuilds the object.
      if (type== ViewTypeConotant.SINGLE_PAIMAI){
        mSingleDefaultOptions.setPlaceHolder(R.drawable.img_default_single_paimai_place);
        mSingleDefaultOptions.setErrorDrawable(R.drawable.img_default_single_paimai_place);
      }else {
        mSingleDefaultOptions.setPlaceHolder(R.drawable.img_default_single_place);
        mSingleDefaultOptions.setErrorDrawable(R.drawable.img_default_single_place);
      }

    }
    return mSingleDefaultOptions;
  }
}
