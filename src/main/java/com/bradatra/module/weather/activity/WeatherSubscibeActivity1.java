/*
 * Alternative subscription screen that lays out areas with a VirtualLayoutManager and a
 * DelegateAdapter, using one sub-adapter per area. Each pull-to-refresh calls the presenter's
 * loadData, and one refresh starts 300 ms after creation. The one-argument onLoadSuccessed builds
 * a WeatherAreaHelper for each area, records it by area form in mIntegerHelperMap, and passes the
 * helpers' adapters to the DelegateAdapter. onEmpty shows the empty view, and tapping it retries.
 */
package com.bradatra.module.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bradatra.R;
import com.bradatra.base.BaseFullActivity;
import com.bradatra.base.RefheshHelper;
import com.bradatra.entites.WeatherAreaInfo;
import com.bradatra.entites.WeatherTypeInfo;
import com.bradatra.module.login.helper.Helper;
import com.bradatra.module.login.helper.HelperFactory;
import com.bradatra.module.weather.WeatherAreaHelper;
import com.bradatra.module.weather.mvp.WeatherSubscibeContract;
import com.bradatra.module.weather.mvp.WeatherSubscibePresenter;
import com.bradatra.proxy.RefreshProxy;

import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherSubscibeActivity1 extends BaseFullActivity<WeatherSubscibeContract.Presenter>
    implements WeatherSubscibeContract.View , View.OnClickListener{
  private static final int MAX_CHOOSE_ITEMS = 15;
  /**
   * Package-private so the binding class can assign it directly.
   */
  @BindView(R.id.swpie_view) SwipeRecyclerView mSwipeRecyclerView;
  private RecyclerView mRecyclerView;
  private ArrayList<Helper> mHelpers;
  private VirtualLayoutManager layoutManager;
  private DelegateAdapter mDelegateAdapter;
  /**
   * Keyed by WeatherAreaInfo.getForm(), so a later area with the same form replaces the earlier
   * helper. The map is never cleared, so entries from earlier loads stay until they are
   * overwritten.
   */
  private Map<Integer, Helper> mIntegerHelperMap = new HashMap<>();
  private static final int MAX_CACHE_ITEMS = 15;


  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_weather_subscibe);
    ButterKnife.bind(this);
    new RefheshHelper(this, mSwipeRecyclerView);
    setProxy(new RefreshProxy(this, mSwipeRecyclerView));

    mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh() {
        mPresenter.loadData();
      }

      @Override public void onAnyMore() {

      }

      @Override public void onLoadMore(int pageIndex, int recordCount) {

      }
    });
    mSwipeRecyclerView.setEmptyView(R.layout.layout_empty_view);
    mSwipeRecyclerView.setRefreshWhenEmpty(true);
    mSwipeRecyclerView.getEmptyView().setOnClickListener(this);

    mRecyclerView = mSwipeRecyclerView.getRecyclerView();
    RecyclerView.RecycledViewPool recycledViewPool =
        new RecyclerView.RecycledViewPool();
    mRecyclerView.setRecycledViewPool(recycledViewPool);
    // Only view type 18 gets a limit here: MAX_CACHE_ITEMS, that is 15 recycled views.
    recycledViewPool.setMaxRecycledViews(18, MAX_CACHE_ITEMS);

    layoutManager = new VirtualLayoutManager(this);
    mRecyclerView.setLayoutManager(layoutManager);
    mDelegateAdapter = new DelegateAdapter(layoutManager,false);
    mRecyclerView.setAdapter(mDelegateAdapter);

    mSwipeRecyclerView.postDelayed(new Runnable() {
      @Override public void run() {
        mSwipeRecyclerView.autoRefresh();
      }
    }, 300);
  }

  @OnClick(R.id.img_close) public void onCloseClick() {
    finish();
  }

  /**
   * 启动天气订阅
   */
  public static void launch(Context context) {
    Intent intent = new Intent(context, WeatherSubscibeActivity.class);
    context.startActivity(intent);
  }

  @Override public WeatherSubscibeContract.Presenter initPresenter() {
    return new WeatherSubscibePresenter(this);
  }

  public void onLoadSuccessed(List<WeatherAreaInfo> areaInfos) {
    mSwipeRecyclerView.refreshCompleted();
    // The helper list is created on the first result and cleared on later ones, so each load
    // replaces the areas instead of appending to them.
    if (mHelpers == null) {
      mHelpers = new ArrayList<>();
    }else {
      mHelpers.clear();
    }

    for(WeatherAreaInfo info : areaInfos) {
      WeatherAreaHelper weatherAreaHelper = new WeatherAreaHelper(this, info);
      mHelpers.add(weatherAreaHelper);
      //按区域类型记录对应的 helper
      mIntegerHelperMap.put(info.getForm(), weatherAreaHelper);
      weatherAreaHelper.setOnItemClickListener(new WeatherAreaHelper.OnItemClickListener() {
        @Override public void onItemClick(boolean isSubscibleType, WeatherTypeInfo weatherTypeInfo) {
        }
      });
    }

    // The double cast through a raw List skips generic checking, so the element types are not
    // verified at this point.
    List<DelegateAdapter.Adapter> adapters = (List<DelegateAdapter.Adapter>)(List) HelperFactory
        .getAdapters(mHelpers);
    // setAdapters replaces the whole set of sub-adapters in the order of mHelpers, and the full
    // notify then redraws every row.
    mDelegateAdapter.setAdapters(adapters);
    mDelegateAdapter.notifyDataSetChanged();
  }

  @Override public void onEmpty() {
    // Ends the refresh indicator first, then shows the empty container, whose tap handler is
    // onClick below.
    mSwipeRecyclerView.refreshCompleted();
    mSwipeRecyclerView.getEmptyViewContainer().setVisibility(View.VISIBLE);
  }

  @Override public void onClick(View v) {
    // Retry from the empty view: start a refresh and hide the empty container until the next
    // result arrives.
    mSwipeRecyclerView.autoRefresh();
    mSwipeRecyclerView.getEmptyViewContainer().setVisibility(View.GONE);
  }


  @Override public void onLoadSuccessed(List<WeatherAreaInfo> infos, List<Integer> alreadyWeatherIds, boolean needSync) {

  }

  @Override public void onSubscibeSuccessed() {

  }

}
