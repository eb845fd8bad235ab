/*
 * Lists weather areas as image cards in a pull-to-refresh list, with a typhoon banner above the
 * list and a one-time guide overlay. Each refresh goes to the presenter, which answers through
 * onSuccessed with a title and the rows to show. Tapping a card opens MyWeatherDetailesActivity
 * for that card's id. Typhoon events update isHasTyphoon, which the row holder reads to give the
 * last card extra bottom space. The card size computed in onCreate is shared by every row.
 */
package com.bradatra.module.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullActivity;
import com.bradatra.base.RefheshHelper;
import com.bradatra.dialog.WeatherTipsDialog;
import com.bradatra.entites.ResWeatherList;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.event.RequestTyphoonEvent;
import com.bradatra.event.UpdateTyphoonEvent;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.weather.WeatherResource;
import com.bradatra.module.weather.WeatherUtil;
import com.bradatra.module.weather.mvp.MyWeatherListContract;
import com.bradatra.module.weather.mvp.MyWeatherListPresenter;
import com.bradatra.module.web.LocalWebActivity;
import com.bradatra.proxy.RefreshProxy;
import com.bradatra.view.TypehoonView;
import com.squareup.otto.Subscribe;
import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;
import com.rennolix.library.util.DateUtils;

import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.List;

public class MyWeatherListActivity extends BaseFullActivity<MyWeatherListContract.Presenter> implements MyWeatherListContract.View {

  @BindView(R.id.swpie_view)
  SwipeRecyclerView mSwipeRecyclerView;
  @BindView(R.id.typehoonView)
  TypehoonView mTypehoonView;
  @BindView(R.id.tool_bar_title)
  TextView mToolBarTitle;
  private ListAdapter mAdapter;
  private WeatherTipsDialog mWeatherTipsDialog;
  /**
   * Card image width, equal to the screen width minus 20dp.
   */
  private int mWidth;
  /**
   * Card image height, derived from mWidth at a fixed 408:1071 ratio.
   */
  private int mHeight;
  private boolean isHasTyphoon;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_weather_list);
    ButterKnife.bind(this);
    mWidth = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
    // For example, on a 1080 px screen where 20dp is 60 px, width is 1020 and height is (int)(408
    // * 1020 / 1071) = (int)388.57 = 388.
    mHeight = (int) (408 * mWidth * 1.0f / 1071);
    new RefheshHelper(this, mSwipeRecyclerView);
    setProxy(new RefreshProxy<>(this, mSwipeRecyclerView));
    mSwipeRecyclerView.setLinearManager();

    mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mSwipeRecyclerView.setEmptyView(R.layout.layout_my_weather_list_empty);
    // Starts hidden so the empty layout is not shown before any data has been loaded.
    mSwipeRecyclerView.getEmptyView().setVisibility(View.GONE);
    mSwipeRecyclerView.setRefreshWhenEmpty(true);
    mSwipeRecyclerView.setAdapter(mAdapter = new ListAdapter(this));
    mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        mPresenter.refresh();
      }

      @Override
      public void onLoadMore(int itemCount, int totalItemCount) {

      }

      @Override
      public void onAnyMore() {

      }
    });

    // The first refresh is posted with a 300 ms delay, so it runs after onCreate has returned
    // rather than during creation.
    mSwipeRecyclerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        mSwipeRecyclerView.autoRefresh();
      }
    }, 300);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request code 1 together with RESULT_OK reloads the list; any other result is ignored.
    if (requestCode == WeatherSubscibeActivity.PRE_REQUEST_CODE && resultCode == RESULT_OK) {
      mSwipeRecyclerView.autoRefresh();
    }
  }

  @OnClick({R.id.img_back, R.id.menu_sub_weather, R.id.menu_sub_weather_about})
  public void onMenuItemClick(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.menu_sub_weather:
        WeatherSubscibeActivity.launch(this);
        break;
      case R.id.menu_sub_weather_about:
        LocalWebActivity.launch(this, "help/weather_instruction.html");
        break;
    }
  }

  @Override
  public MyWeatherListContract.Presenter initPresenter() {
    return new MyWeatherListPresenter(this);
  }

  public static void launch(Context context) {
    Intent intent = new Intent(context, MyWeatherListActivity.class);
    // NEW_TASK lets launch be called with a context that is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void onSuccessed(String titleCitys, List<ResWeatherList> resWeatherLists) {
    // Stops the refresh indicator before the title and rows are updated.
    mSwipeRecyclerView.refreshCompleted();
    mToolBarTitle.setText(titleCitys);
    mAdapter.refresh(resWeatherLists);

    // The guide flow is not restarted while the tips dialog opened from an earlier guide is still
    // showing.
    if (mWeatherTipsDialog != null && mWeatherTipsDialog.isShowing()) {
      return;
    }

    // The delay gives the new rows time to lay out, since showGuide takes a snapshot of row 0.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (WeatherUtil.isFisrtAlertDialog() && mSwipeRecyclerView.getLayoutManager().findViewByPosition(0) != null) {
          // The flag is written before the guide is shown, so the guide appears at most once even
          // if more successes arrive.
          WeatherUtil.setFisrtAlertDialog();
          showGuide();
        }
      }
    }, 300L);
  }

  @Subscribe
  public void onUpdateTyphoonEvent(UpdateTyphoonEvent event) {
    // The typhoon state is read from WeatherUtil, not from the event object.
    TyphoonInfo typhoonInfo = WeatherUtil.getTypehoonInfo();
    if (typhoonInfo != null && typhoonInfo.isTyphoon()) {
      mTypehoonView.setTyphoonInfo(typhoonInfo);
      isHasTyphoon = true;
      // Rebinds every row so that the last card's bottom margin follows the new isHasTyphoon
      // value.
      mAdapter.notifyDataSetChanged();
      mTypehoonView.setVisibility(View.VISIBLE);
    } else {
      isHasTyphoon = false;
      mAdapter.notifyDataSetChanged();
      mTypehoonView.setVisibility(View.GONE);
    }
  }

  @Subscribe
  public void onRequestTyphoonEvent(RequestTyphoonEvent event) {
    mPresenter.getTypehoonInfo(true);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void showGuide() {
    // A full-screen overlay, added at the end through addContentView, that shows a cropped
    // snapshot of the first card.
    final View guideView = LayoutInflater.from(this).inflate(R.layout.layout_weather_list_guide, null);

    LinearLayoutManager layoutManager = (LinearLayoutManager) mSwipeRecyclerView.getLayoutManager();
    // Relies on row 0 being laid out at this moment, since its view is drawn into a bitmap below.
    View childView = layoutManager.findViewByPosition(0);
    int margin = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
    View listView = guideView.findViewById(R.id.fl_item_container);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
    // Positions the snapshot below the action bar height plus 10dp, so it lines up with the first
    // card.
    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material) + margin;

    ImageView imageView = (ImageView) guideView.findViewById(R.id.img_item_weather);
    final Bitmap bitmap = getViewBitmap(childView);
    // Crops margin from the sides and a little more from the top and bottom; with margin 30 px and
    // a 1020x420 snapshot this gives x 30, y 45, width 960 and height (int)(420 - 69) = 351.
    Bitmap bitmapItemView = Bitmap.createBitmap(bitmap, margin, (int) (margin * 1.5f),
        bitmap.getWidth() - 2 * margin, (int) (bitmap.getHeight() - (margin * 2.3f)));
    imageView.setImageBitmap(bitmapItemView);
    childView.destroyDrawingCache();

    guideView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Closing the overlay removes it, frees the full snapshot and opens the tips dialog, which
        // onSuccessed then checks.
        ViewGroup viewGroup = (ViewGroup) guideView.getParent();
        viewGroup.removeView(guideView);
        bitmap.recycle();
        mWeatherTipsDialog = new WeatherTipsDialog(MyWeatherListActivity.this);
        mWeatherTipsDialog.show();
      }
    });
    // Tapping anywhere on the overlay does the same as the close button.
    guideView.findViewById(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ViewGroup viewGroup = (ViewGroup) guideView.getParent();
        viewGroup.removeView(guideView);
        bitmap.recycle();
        mWeatherTipsDialog = new WeatherTipsDialog(MyWeatherListActivity.this);
        mWeatherTipsDialog.show();
      }
    });
    addContentView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }


  public static Bitmap getViewBitmap(View v) {
    // The bitmap takes the view's current size, so the view must already be laid out with a
    // non-zero width and height, or createBitmap throws.
    Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // Renders the view and its children into the bitmap at the view's own origin.
    v.draw(canvas);
    return bitmap;
  }

  private class ItemViewHolder extends SingleTypeViewHolder<ResWeatherList> {
    /**
     * Passed in from the adapter, so it is the same value for every row.
     */
    private boolean isDaytime;
    private int bottomMargin;

    public ItemViewHolder(View itemView, Context context, boolean isDaytime) {
      super(itemView, context);
      this.isDaytime = isDaytime;
      // Extra space that is given only to the last row while the typhoon banner is shown.
      bottomMargin = MyWeatherListActivity.this.getResources().getDimensionPixelSize(R.dimen.typhoon_bottom_height);
    }

    @Override
    public void setUpView(ResWeatherList info, int position, SingleTypeAdapter adapter) {
      setText(R.id.txt_title, info.getName());
      setText(R.id.txt_weather, info.getWeather());

      setText(R.id.txt_weather_des, info.getWeatherDes());
      ImageView imgFlag1 = (ImageView) getView(R.id.img_flag_flog);
      ImageView imgFlag2 = (ImageView) getView(R.id.img_flag_wind);
      ImageView imgFlag3 = (ImageView) getView(R.id.img_flag_wave);
      ImageView imageView = (ImageView) getView(R.id.img_weather_bg);

      View divier = getView(R.id.view_line);
      // Visibility is set in both branches because holders are reused for other positions.
      if (position == 0) {
        divier.setVisibility(View.VISIBLE);
      } else {
        divier.setVisibility(View.GONE);
      }

      // All three flags are hidden first, so a reused holder does not keep flags from a previous
      // row.
      imgFlag1.setVisibility(View.GONE);
      imgFlag2.setVisibility(View.GONE);
      imgFlag3.setVisibility(View.GONE);
      int bigFogResId = WeatherResource.getBigFogResId(info.getBigFog());
      int bigWindResId = WeatherResource.getBigWindResId(info.getBigWind());
      int bigWaveResId = WeatherResource.getBigWaveResId(info.getBigWave());
      // A resource id of 0 or less means there is no flag for that value.
      if (bigFogResId > 0) {
        imgFlag1.setVisibility(View.VISIBLE);
        ImageLoder.getInstance().loadImage(imgFlag1, bigFogResId);
      }

      if (bigWindResId > 0) {
        imgFlag2.setVisibility(View.VISIBLE);
        ImageLoder.getInstance().loadImage(imgFlag2, bigWindResId);
      }

      if (bigWaveResId > 0) {
        imgFlag3.setVisibility(View.VISIBLE);
        ImageLoder.getInstance().loadImage(imgFlag3, bigWaveResId);
      }

      // A return of 0 means there is no local background, and the image is then loaded from a URL
      // built from the area name and a day or night suffix.
      int drawable = WeatherUtil.getWeatherListItemBg(mContext, isDaytime, info);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
      // Every card gets the same size that was computed in onCreate.
      layoutParams.width = mWidth;
      layoutParams.height = mHeight;
      imageView.setLayoutParams(layoutParams);

      if (drawable != 0) {
        imageView.setImageResource(drawable);
      } else {
        String url = WeatherUtil.getImageUrl(info.getName(), isDaytime ? "_list_daytime.webp" : "_list_night.webp");
        ImageLoder.getInstance().loadImage(imageView, url, ImageLoder.getInstance().getWeatherListItemDefaultOptions(isDaytime));
      }

      View itemView = getItemView();
      // bottomMargin is set in every branch below because holders are reused, and a reused holder
      // could still carry the last row's margin.
      RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();

      // 有台风提示时，最后一项留出底部空间
      if (position == adapter.getItemCount() - 1) {
        if (isHasTyphoon) {
          lp.bottomMargin = bottomMargin;
        } else {
          lp.bottomMargin = 0;
        }
      } else {
        lp.bottomMargin = 0;
      }

      itemView.setLayoutParams(lp);
    }

    @Override
    protected void onItemClick(ResWeatherList item) {
      super.onItemClick(item);
      // Opens the detail screen with this item's id, which that screen hands to its presenter's
      // sort.
      MyWeatherDetailesActivity.launch(mContext, item.getId());
    }

    @Override
    protected boolean isItemClickEnable() {
      return true;
    }
  }

  private class ListAdapter extends SingleTypeAdapter<ResWeatherList, ItemViewHolder> {
    /**
     * Read once when the adapter is created, so rows do not switch between day and night while the
     * activity lives.
     */
    private final boolean isDaytime = DateUtils.isDaytime();

    public ListAdapter(Context context) {
      super(context);
    }

    @Override
    protected ItemViewHolder newViewHolder(View itemView) {
      return new ItemViewHolder(itemView, mContext, isDaytime);
    }

    @Override
    protected int getItemLayoutId() {
      return R.layout.item_my_weather;
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The typhoon view is started and stopped together with the activity.
    mTypehoonView.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    mTypehoonView.onStop();
  }
}
