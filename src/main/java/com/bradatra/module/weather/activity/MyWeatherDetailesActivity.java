/*
 * Shows weather detail pages in a swipeable pager, with one fragment per ResWeatherList entry, a
 * row of dot indicators, and share and close buttons. onCreate asks the presenter to sort, using
 * the id that launch passed in. The presenter answers through onSortFinished, which builds the
 * fragments, the pager adapter and the dots, then selects the given index. A share tap is handed
 * to the fragment on the current page, and onShareWeather passes an image file to ShareHelper. The
 * status bar height measured in onCreate is used both for the toolbar margin and for every
 * fragment.
 */
package com.bradatra.module.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.base.BaseFragmentPagerAdapter;
import com.bradatra.base.BaseFullActivity;
import com.bradatra.entites.ResWeatherList;
import com.bradatra.module.weather.ShareWeatherListener;
import com.bradatra.module.weather.fragment.MyWeatherDetailesFragment;
import com.bradatra.module.weather.mvp.MyWeatherDetailContract;
import com.bradatra.module.weather.mvp.MyWeatherDetailPresenter;
import com.lib.share.ShareHelper;
import com.lib.share.content.ImageShareContent;
import com.rennolix.library.util.DateUtils;
import com.rennolix.library.util.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyWeatherDetailesActivity extends BaseFullActivity<MyWeatherDetailContract.Presenter> implements ShareWeatherListener, MyWeatherDetailContract.View {
  /**
   * Key under which launch stores the content id; onCreate reads it back with -1 as the default
   * when the extra is absent.
   */
  private static final String EXTRA_CONTENT_ID = "EXTRA_CONTENT_ID";
  @BindView(R.id.viewpager)
  ViewPager mViewpager;
  @BindView(R.id.ll_indicator)
  LinearLayout mLlIndicator;
  @BindView(R.id.tool_bar)
  RelativeLayout mToolBar;
  @BindView(R.id.img_weather_bg)
  ImageView mImgWeatherBg;

  private ShareHelper mShareHelper;
  /**
   * Filled only in onSortFinished, in pager order, so list position equals page position for both
   * the adapter and onShareClick.
   */
  private List<MyWeatherDetailesFragment> mMyWeatherDetailesFragments = new ArrayList<>();
  /**
   * Stays 0 below API 19, so on those devices setupToolBar changes nothing and every fragment is
   * given 0.
   */
  private int mStatusBarHeight = 0;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // With a translucent status bar the content is drawn under it, so its height is measured here
    // for offsetting the toolbar and the pages.
    if (Build.VERSION.SDK_INT >= 19) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      mStatusBarHeight = DeviceUtils.getStatusBarHeight(this);
    }

    setContentView(R.layout.activity_my_weather_details);
    ButterKnife.bind(this);
    // The background is chosen once, at creation, from whether it is daytime then.
    mImgWeatherBg.setImageResource(DateUtils.isDaytime() ? R.mipmap.img_weather_detail_daytime_default_bg : R.mipmap.img_weather_detail_night_default_bg);
    mShareHelper = new ShareHelper(this);
    // Must run after the status bar height has been measured above, or the margin would stay 0.
    setupToolBar();

    // The pager has no adapter until the presenter calls back onSortFinished.
    mPresenter.sort(getIntent().getIntExtra(EXTRA_CONTENT_ID, -1));

    mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Dot i belongs to page i because initIndicator adds one dot per page in order; selecting
        // page 2 checks the third dot and unchecks all others.
        final int childCount = mLlIndicator.getChildCount();
        for (int i = 0; i < childCount; i++) {
          ImageView imageView = (ImageView) mLlIndicator.getChildAt(i);
          imageView.setImageResource(i == position ? R.drawable.shape_circle_indicator_checked : R.drawable.shape_circle_indicator_unchecked);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * 设置toolbar的顶部边距（状态栏高度）
   */
  private void setupToolBar() {
    if (mStatusBarHeight > 0) {
      // The cast assumes the layout places the toolbar inside a RelativeLayout.
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mToolBar.getLayoutParams();
      layoutParams.topMargin = mStatusBarHeight;
      mToolBar.setLayoutParams(layoutParams);
    }
  }

  @OnClick(R.id.img_share)
  public void onShareClick() {
    int currentItem = mViewpager.getCurrentItem();
    // The share work itself is done by the fragment on the visible page, found by the shared page
    // index.
    mMyWeatherDetailesFragments.get(currentItem).share();
  }

  @OnClick(R.id.img_close)
  public void onCloseClick() {
    finish();
  }

  public static void launch(Context context, int id) {
    Intent intent = new Intent(context, MyWeatherDetailesActivity.class);
    intent.putExtra(EXTRA_CONTENT_ID, id);
    context.startActivity(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarded so the share helper receives results from the screens it started.
    mShareHelper.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onShareWeather(File file) {
    // Display list and content are set again on every call, so the sheet always opens with the
    // latest file.
    mShareHelper.setDisplayList("", App.getInstance().getShareInterceptor());
    ImageShareContent shareContent = new ImageShareContent("title", "des");
    shareContent.setFile(file);
    mShareHelper.setShareContent(shareContent);
    mShareHelper.open();
  }

  @Override
  public MyWeatherDetailContract.Presenter initPresenter() {
    return new MyWeatherDetailPresenter(this);
  }

  @Override
  public void onSortFinished(List<ResWeatherList> res, int index) {
    long time = System.currentTimeMillis();
    final int size = res.size();
    for (int i = 0; i < size; i++) {
      // Every fragment receives the same status bar height measured in onCreate.
      mMyWeatherDetailesFragments.add(MyWeatherDetailesFragment.newIntance(res.get(i), mStatusBarHeight));
    }

    mViewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        MyWeatherDetailesFragment myWeatherDetailesFragment = mMyWeatherDetailesFragments.get(position);

        // Retained instances keep the same fragment objects held in the list across configuration
        // changes.
        myWeatherDetailesFragment.setRetainInstance(true);
        return myWeatherDetailesFragment;
      }

      @Override
      public int getCount() {
        return mMyWeatherDetailesFragments.size();
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        mMyWeatherDetailesFragments.set(position, (MyWeatherDetailesFragment) object);
        return object;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment's view is removed from the pager container before the base adapter handles
        // the fragment.
        container.removeView(((Fragment) object).getView());
        super.destroyItem(container, position, object);
      }
    });

    // onPageSelected may fire here while the dot row is still empty, so initIndicator marks the
    // selected index itself.
    mViewpager.setCurrentItem(index);
    initIndicator(size, index);
  }

  /**
   * 初始化指示标
   */
  private void initIndicator(int size, int index) {
    // Cleared first so that a second call does not append another set of dots.
    mLlIndicator.removeAllViews();
    for (int i = 0; i < size; i++) {
      ImageView imageView = new ImageView(this);
      imageView.setImageResource(i == index ? R.drawable.shape_circle_indicator_checked : R.drawable.shape_circle_indicator_unchecked);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Every dot, the first one included, gets a 5dp left margin.
      layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
      mLlIndicator.addView(imageView, layoutParams);
    }
  }

  /**
   * Exposes the pager's current page index to callers outside the activity.
   */
  public int getCurrentItem() {
    return mViewpager.getCurrentItem();
  }
}
