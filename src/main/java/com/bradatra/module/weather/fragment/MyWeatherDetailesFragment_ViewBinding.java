/*
 * Looks up each required child view of the fragment's root by resource id, stores it in the
 * matching field of the target fragment, and attaches click listeners to the three flag views and
 * the seven-days text. The constructor must run on the UI thread after the layout exists. unbind()
 * undoes it by clearing the fragment's fields and then detaching the listeners through the views
 * saved in this binding's own fields.
 */
package com.bradatra.module.weather.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;

public class MyWeatherDetailesFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MyWeatherDetailesFragment target;

  /**
   * These four fields keep the clickable views reachable so unbind can remove their listeners
   * after the fragment's fields have been nulled.
   */
  private View view2131755616;

  private View view2131755615;

  private View view2131755614;

  private View view2131755617;

  @UiThread
  public MyWeatherDetailesFragment_ViewBinding(final MyWeatherDetailesFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description in its message when the id is
    // missing or the view has another type.
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    target.mLlWeatherDetail = Utils.findRequiredViewAsType(source, R.id.ll_weather_detail, "field 'mLlWeatherDetail'", LinearLayout.class);
    target.mRlShareView = Utils.findRequiredViewAsType(source, R.id.rl_share_view, "field 'mRlShareView'", RelativeLayout.class);
    target.mTxtAreaName = Utils.findRequiredViewAsType(source, R.id.txt_area_name, "field 'mTxtAreaName'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTxtWeatherDetail = Utils.findRequiredViewAsType(source, R.id.txt_weather_detail, "field 'mTxtWeatherDetail'", TextView.class);
    // Found as a plain View first so the same reference can be cast into the field and also be
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.img_flag_flog, "field 'mImgFlagFlog' and method 'onWeatherFlagClick'");
    target.mImgFlagFlog = Utils.castView(view, R.id.img_flag_flog, "field 'mImgFlagFlog'", TextView.class);
    view2131755616 = view;
    // The anonymous listener captures the target fragment, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeatherFlagClick();
      }
    });
    // All three flag views call the same onWeatherFlagClick, so the handler receives no hint of
    // which flag was tapped.
    view = Utils.findRequiredView(source, R.id.img_flag_wave, "field 'mImgFlagWave' and method 'onWeatherFlagClick'");
    target.mImgFlagWave = Utils.castView(view, R.id.img_flag_wave, "field 'mImgFlagWave'", TextView.class);
    view2131755615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeatherFlagClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_flag_wind, "field 'mImgFlagWind' and method 'onWeatherFlagClick'");
    target.mImgFlagWind = Utils.castView(view, R.id.img_flag_wind, "field 'mImgFlagWind'", TextView.class);
    view2131755614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeatherFlagClick();
      }
    });
    target.mImgWeatherBg = Utils.findRequiredViewAsType(source, R.id.img_weather_bg, "field 'mImgWeatherBg'", ImageView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    // The seven-days text is the only view wired to seeSevenDaysWeatherClick.
    view = Utils.findRequiredView(source, R.id.txt_seven_days, "field 'mTxtSevenDays' and method 'seeSevenDaysWeatherClick'");
    target.mTxtSevenDays = Utils.castView(view, R.id.txt_seven_days, "field 'mTxtSevenDays'", TextView.class);
    view2131755617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeSevenDaysWeatherClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWeatherDetailesFragment target = this.target;
    // A second unbind on the same binding throws here instead of touching the already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlDate = null;
    target.mLlWeatherDetail = null;
    target.mRlShareView = null;
    target.mTxtAreaName = null;
    target.mProgressBar = null;
    target.mTxtWeatherDetail = null;
    target.mImgFlagFlog = null;
    target.mImgFlagWave = null;
    target.mImgFlagWind = null;
    target.mImgWeatherBg = null;
    target.mRlContent = null;
    target.mTxtSevenDays = null;

    // Removing the listeners drops their captured references to the fragment; the saved views are
    // then released as well.
    view2131755616.setOnClickListener(null);
    view2131755616 = null;
    view2131755615.setOnClickListener(null);
    view2131755615 = null;
    view2131755614.setOnClickListener(null);
    view2131755614 = null;
    view2131755617.setOnClickListener(null);
    view2131755617 = null;
  }
}
