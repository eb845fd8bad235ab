/*
 * Lets the user pick weather areas in a four-column grid and submits the chosen ids through a
 * WeatherSubscibePresenter. Each pull-to-refresh calls the presenter's loadData, and one refresh
 * is started 300 ms after creation. The presenter answers with onLoadSuccessed or onEmpty.
 * onLoadSuccessed flattens four area groups into one list with header rows and records the already
 * subscribed ids in mAlreadyList. On publish, the checked ids are compared with that list and
 * submitted only when they differ; finish then returns RESULT_OK to the caller if a change was
 * found.
 */
package com.bradatra.module.weather.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.anim.NoAlphaItemAnimator;
import com.bradatra.base.BaseFullActivity;
import com.bradatra.base.RefheshHelper;
import com.bradatra.entites.WeatherAreaInfo;
import com.bradatra.entites.WeatherTypeInfo;
import com.bradatra.entites.WeatherTypeTitle;
import com.bradatra.event.RequestWeatherListEvent;
import com.bradatra.module.weather.WeatherUtil;
import com.bradatra.module.weather.adapter.WeatherSubscibeAdapter;
import com.bradatra.module.weather.mvp.WeatherSubscibeContract;
import com.bradatra.module.weather.mvp.WeatherSubscibePresenter;
import com.bradatra.proxy.RefreshProxy;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;

import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WeatherSubscibeActivity extends BaseFullActivity<WeatherSubscibeContract.Presenter>
    implements WeatherSubscibeContract.View, View.OnClickListener {
  private static final int MAX_CHOOSE_ITEMS = 15;
  /**
   * Package-private so the binding class can assign it directly.
   */
  @BindView(R.id.swpie_view) SwipeRecyclerView mSwipeRecyclerView;
  private RecyclerView mRecyclerView;
  private WeatherSubscibeAdapter mAdapter;
  /**
   * Read once in onCreate. When it is false the user had no subscription yet, so
   * onSubscibeSuccessed also opens MyWeatherListActivity.
   */
  private boolean isSubscibleWeather;
  /**
   * Set only in onChooseFinishClick; finish reads it to decide whether to return RESULT_OK.
   */
  private boolean isChangeSubscible;

  /**
   * Stays null until the first onLoadSuccessed, and while it is null the publish click just closes
   * the screen.
   */
  private List<WeatherTypeInfo> mCheckedInfos;
  /**
   * launch passes this request code, so the caller matches the returned result against it.
   */
  public final static int PRE_REQUEST_CODE = 1;

  private static final int MAX_CACHE_ITEMS = 4;
  /**
   * Ids the presenter reports as already subscribed; checkSubscibleWeather compares the new
   * selection against them.
   */
  private List<Integer> mAlreadyList = new ArrayList<Integer>();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_weather_subscibe);
    ButterKnife.bind(this);
    new RefheshHelper(this, mSwipeRecyclerView);
    setProxy(new RefreshProxy(this, mSwipeRecyclerView));

    isSubscibleWeather = WeatherUtil.isSubscibeWeather();

    // Loading happens only through refresh; onAnyMore and onLoadMore are left empty, so there is
    // no paging.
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
    // Tapping the empty view goes to onClick below, which retries the load.
    mSwipeRecyclerView.getEmptyView().setOnClickListener(this);

    mRecyclerView = mSwipeRecyclerView.getRecyclerView();
    mRecyclerView.setItemAnimator(new NoAlphaItemAnimator(mRecyclerView));
    RecyclerView.RecycledViewPool recycledViewPool =
            new RecyclerView.RecycledViewPool();
    // Pool limits are set per view type: type 18 may keep 18 * 3 = 54 recycled views, and types 16
    // and 17 keep four each.
    recycledViewPool.setMaxRecycledViews(18, 18 * 3);
    recycledViewPool.setMaxRecycledViews(16, MAX_CACHE_ITEMS);
    recycledViewPool.setMaxRecycledViews(17, MAX_CACHE_ITEMS);
    mRecyclerView.setRecycledViewPool(recycledViewPool);

    GridLayoutManager gridLayoutManager =
        new GridLayoutManager(this, 4);
    mRecyclerView.setLayoutManager(gridLayoutManager);

    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        // Header rows, which carry a WeatherTypeTitle, span all four columns, and every other item
        // takes one column. The lookup reads mAdapter, which is assigned below but before any
        // layout pass calls it.
        WeatherTypeInfo typeInfo = mAdapter.getDatas().get(position);
        return (typeInfo.getWeatherTypeTitle() != null) ? 4 : 1;
      }
    });

    mAdapter = new WeatherSubscibeAdapter(this);
    mRecyclerView.setAdapter(mAdapter);

    // Schedules the first refresh 300 ms after onCreate instead of starting it inline.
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
    // The context must be an Activity, or the cast throws ClassCastException; the result comes
    // back under PRE_REQUEST_CODE.
    Intent intent = new Intent(context, WeatherSubscibeActivity.class);
    ((Activity) context).startActivityForResult(intent, PRE_REQUEST_CODE);
  }

  @Override public WeatherSubscibeContract.Presenter initPresenter() {
    return new WeatherSubscibePresenter(this);
  }

  /**
   * When needSync is true, or alreadyList is null, mAlreadyList keeps its previous ids.
   */
  @Override
  public void onLoadSuccessed(List<WeatherAreaInfo> infos, List<Integer> alreadyList, boolean needSync) {
    //表明已经订阅的数据，用于后续判断是否执行更新或者添加这2种情况
    if (!needSync) {
      if (alreadyList != null) {
        mAlreadyList.clear();
        mAlreadyList.addAll(alreadyList);
      }
    }
    mSwipeRecyclerView.refreshCompleted();
    List<WeatherTypeInfo> weatherTypeInfos = new ArrayList<>();
    // infos needs at least four groups, or get throws IndexOutOfBoundsException. Group 0 goes
    // under the first header and groups 1 to 3 follow in order, under headers with form values 0,
    // 2 and 1. A last header with form -2 ends the list with no items after it.
    getWeatherTypeInfoTitle(-1, "我的关注", "点击删除关注" ,weatherTypeInfos);
    weatherTypeInfos.addAll(infos.get(0).getInfos());

    getWeatherTypeInfoTitle(0, "渔场", "点击添加关注" ,weatherTypeInfos);
    weatherTypeInfos.addAll(infos.get(1).getInfos());

    getWeatherTypeInfoTitle(2, "沿岸", "点击添加关注" ,weatherTypeInfos);
    weatherTypeInfos.addAll(infos.get(2).getInfos());

    getWeatherTypeInfoTitle(1, "近海", "点击添加关注" ,weatherTypeInfos);
    weatherTypeInfos.addAll(infos.get(3).getInfos());

    //第五个类型，天气反馈
    getWeatherTypeInfoTitle(-2, "天气反馈", "" ,weatherTypeInfos);
    mAdapter.refresh(weatherTypeInfos);
    // Taken right after refresh. The publish click uses it only to tell whether data has loaded,
    // and re-reads the checked items from the adapter.
    mCheckedInfos = mAdapter.getCheckedInfos();
  }

  /**
   * Despite its name, it appends one header row built from form, title and hint to the given list
   * and returns nothing.
   */
  private void getWeatherTypeInfoTitle(int form, String title, String hint, List<WeatherTypeInfo> weatherTypeInfos) {
    WeatherTypeTitle weatherTypeTitle = new WeatherTypeTitle(form, title, hint);
    WeatherTypeInfo weatherTypeInfo = new WeatherTypeInfo(weatherTypeTitle);
    weatherTypeInfos.add(weatherTypeInfo);
  }


  @Override public void onEmpty() {
    mSwipeRecyclerView.refreshCompleted();
    mSwipeRecyclerView.getEmptyViewContainer().setVisibility(View.VISIBLE);
  }

  @Override public void onSubscibeSuccessed() {
    // The event is posted before finishing, so bus subscribers can reload the weather list.
    BusProvider.getInstance().post(new RequestWeatherListEvent());
    if (!isSubscibleWeather) {
      /**
       * 如果是第一次关注天气跳转到天气列表，否则什么也不用做
       */
      MyWeatherListActivity.launch(WeatherSubscibeActivity.this);
    }

    finish();
  }

  @OnClick(R.id.txt_publish) public void onChooseFinishClick() {
    if (mCheckedInfos == null) {
      finish();
      return;
    }

    // Re-reading from the adapter here picks up any selections made since the load.
    List<Integer> ids = getSubscibeWeatherIds(mAdapter.getCheckedInfos());
    if (ids.size() == 0) {
      ToastUtils.showShortToast(this, "至少选择一个区域");
      return;
    }

    //判断数据是否有更新
    isChangeSubscible = checkSubscibleWeather(ids);
    //有更改数据才进行更新
    if (isChangeSubscible) {
      //将已经选择的id列表传递进去
      mPresenter.submit(ids);
    } else {
      //如果数据没变化，就不用发起请求
      if (isSubscibleWeather) {
        // An unchanged selection sends no request. If a subscription already existed the screen
        // just closes without RESULT_OK; otherwise onSubscibeSuccessed runs as if the save had
        // succeeded.
        finish();
      } else {
        //第一次订阅时跳转到我的关注列表
        onSubscibeSuccessed();
      }
    }
  }

  @OnClick(R.id.img_back)
  public void onBackClick() {
    // Calls super.finish directly and bypasses the override below, so going back never returns
    // RESULT_OK.
    super.finish();
  }

  /**
   * 获取订阅天气的列表
   */
  private List<Integer> getSubscibeWeatherIds(List<WeatherTypeInfo> infos) {
    List<Integer> list = new ArrayList<Integer>();
    for (WeatherTypeInfo info : infos) {
      list.add(info.getId());
    }
    return list;
  }

  /**
   * 检测天气列表是否更新
   */
  private boolean checkSubscibleWeather(List<Integer> ids) {

    // Worked example: already [3,5] and selected [3,5,7] returns true from the size check.
    // Selected [3,7] has equal size, but the copy minus [3,7] leaves [5], so the result is true.
    // Selected [5,3] drops nothing, so a change in order alone counts as unchanged and false is
    // returned.
    if (mAlreadyList.size() == 0 && ids.size() > 0) {
      return true;
    }

    if (mAlreadyList.size() > 0 && ids.size() == 0) {
      return true;
    }

    if (mAlreadyList.size() < ids.size()) {
      return true;
    }
    List<Integer> checkList = new ArrayList<>();
    for (Integer integer : ids) {
      checkList.add(integer);
    }
    // The removeAll works on a copy of mAlreadyList, so the copy holds only the ids that were
    // dropped and the stored ids stay intact.
    List<Integer> droppedList = new ArrayList<>(mAlreadyList);
    droppedList.removeAll(checkList);

    return droppedList.size() > 0 ? true : false;
  }

  /**
   * 重新尝试加载
   */
  @Override public void onClick(View v) {
    // Restarts loading and hides the empty container; onEmpty shows the container again if the
    // result is still empty.
    mSwipeRecyclerView.autoRefresh();
    mSwipeRecyclerView.getEmptyViewContainer().setVisibility(View.GONE);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void finish() {
    // The close button, an unchanged first publish and onSubscibeSuccessed all end here, and the
    // launching intent is returned as the result only when a change was detected.
    if (isChangeSubscible) {
      setResult(RESULT_OK, getIntent());
    }
    super.finish();
  }
}
