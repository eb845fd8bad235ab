/*
 * Shows a single card with weather subscription state and a typhoon indicator. The constructor
 * seeds the adapter with one HomeWeatherInfo built from the module info and the current
 * subscription flag. refresh replaces that item while carrying over its typhoon info, and
 * refreshTyphoonData changes the typhoon info in place. Binding switches panels by subscription
 * and login state and spins the typhoon icon with an animator kept on the holder.
 */
package com.bradatra.module.login.helper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bradatra.R;
import com.bradatra.base.SubAdapter;
import com.bradatra.constants.ViewTypeConotant;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.HomeWeatherInfo;
import com.bradatra.entites.Share;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.enums.OnePlusNInfo;
import com.bradatra.module.main.WeatherTyphoonActivity;
import com.bradatra.module.weather.WeatherUtil;
import com.bradatra.module.weather.activity.MyWeatherListActivity;
import com.bradatra.module.weather.activity.WeatherSubscibeActivity;
import com.bradatra.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class WeatherHelper extends Helper {
    /**
     * Built once, and getAdapter returns this same instance, so refreshes reach the list on
     * screen.
     */
    private final WeatherAdapter mWeatherAdapter;

    public WeatherHelper(Context mContext, HomeModulesInfo homeModulesInfo) {
        super(mContext);
        mWeatherAdapter = new WeatherAdapter(mContext);
        List<HomeWeatherInfo> list = new ArrayList<>();
        HomeWeatherInfo info = new HomeWeatherInfo();
        // A null homeModulesInfo still yields one item, with no title and no typhoon info.
        if (homeModulesInfo != null) {
            info.setTitle(homeModulesInfo.getWeatherDes());
            List<OnePlusNInfo> onePlusNInfos = homeModulesInfo.getInfo();
            if (onePlusNInfos != null && onePlusNInfos.size() > 0) {
                // Only the first OnePlusNInfo is parsed, and an empty list leaves typhoon info
                // unset.
                info.setTyphoonInfo(TyphoonInfo.parse(onePlusNInfos.get(0)));
            }
        }
        info.setSubscribe(WeatherUtil.isSubscibeWeather());
        list.add(info);
        mWeatherAdapter.refresh(list);
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        return mWeatherAdapter;
    }

    public void refreshTyphoonData(TyphoonInfo info) {
        // Relies on the adapter holding at least one item, as the constructor sets up. The item is
        // changed in place and the list is then redrawn.
        mWeatherAdapter.getDatas().get(0).setTyphoonInfo(info);
        mWeatherAdapter.notifyDataSetChanged();
    }

    public void refresh(HomeWeatherInfo info){
        // A null argument keeps the current card unchanged.
        if (info == null){
            return;
        }
        List<HomeWeatherInfo> list = new ArrayList<>();
        list.add(info);
        // The subscription flag is read again on every refresh.
        info.setSubscribe(WeatherUtil.isSubscibeWeather());
        List<HomeWeatherInfo> datas = mWeatherAdapter.getDatas();
        if (datas != null && datas.size() > 0){
            // Typhoon info set earlier, for example through refreshTyphoonData, survives a weather
            // refresh that does not carry it.
            info.setTyphoonInfo(datas.get(0).getTyphoonInfo());
        }
        mWeatherAdapter.refresh(list);
    }

    @Override
    public void recycle() {

    }

    class WeatherAdapter extends SubAdapter<HomeWeatherInfo, WeatherViewHolder> {

        public WeatherAdapter(Context context) {
            super(context);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setMarginTop(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
            // Height follows width: a 1080 px wide card is about 1080 / 2.67 ≈ 404 px tall.
            layoutHelper.setAspectRatio(2.67f);
            return layoutHelper;
        }

        @Override
        public WeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WeatherViewHolder(mInflater.inflate(R.layout.layout_item_weather, parent, false));
        }

        @Override
        public void onBindViewHolder(WeatherViewHolder holder, int position) {
            // The count is one, so position is always 0.
            final HomeWeatherInfo data = getData(position);
            if (data.isSubscribe()){
                holder.mRlUnAlreadyWeather.setVisibility(View.GONE);
                holder.mRlAlreadyWeather.setVisibility(View.VISIBLE);
            }else{
                holder.mRlUnAlreadyWeather.setVisibility(View.VISIBLE);
                holder.mRlAlreadyWeather.setVisibility(View.GONE);
            }
            if (data.isSubscribe()){
                // Date and title are set only for subscribers, because the subscribed panel is
                // hidden otherwise.
                holder.mTxtWeather.setText(data.getDate());
                holder.mTxtDes.setText(data.getTitle());
            }
            // The hint text depends on login state at bind time.
            if (UserUtil.isLogined(mContext)){
                holder.mTxtWeatherDes.setText("超省流量查看天气，低至0.01M");
            }else{
                holder.mTxtWeatherDes.setText("每日更新渔场 沿岸 近海等海洋天气");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subscription is checked at click time, not from the bound item, so a change
                    // after binding still picks the right screen.
                    if (WeatherUtil.isSubscibeWeather()){
                        MyWeatherListActivity.launch(mContext);
                    }else{
                        WeatherSubscibeActivity.launch(mContext);
                    }
                }
            });
            // Also stops the spin when a rebind shows no typhoon.
            if (holder.mTyphoonAnim != null) {
                holder.mTyphoonAnim.cancel();
                holder.mTyphoonAnim = null;
            }
            if (data.isTyphoon()){
                holder.mImgWeatherNoTyphoon.setVisibility(View.GONE);
                holder.mRlTyphoon.setVisibility(View.VISIBLE);
                // The previous animator of this holder is cancelled above, so only one rotation
                // runs on the view at a time.
                ObjectAnimator anim = ObjectAnimator.ofFloat(holder.mImgWeatherTyphoon, "rotation", 0f, 360f).setDuration(2000);
                anim.setInterpolator(new LinearInterpolator());
                // 360 degrees every 2000 ms with a linear interpolator gives a steady 180 degrees
                // per second until cancelled.
                anim.setRepeatCount(ObjectAnimator.INFINITE);
                anim.start();
                holder.mTyphoonAnim = anim;
            }else{
                holder.mImgWeatherNoTyphoon.setVisibility(View.VISIBLE);
                holder.mRlTyphoon.setVisibility(View.GONE);
            }

            // Typhoon info is read from the bound item when clicked. The area is visible only when
            // data.isTyphoon() is true.
            holder.mRlTyphoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TyphoonInfo typhoonInfo = data.getTyphoonInfo();
                    // The typhoon URL is both the page to open and part of the share content.
                    Share share = new Share(typhoonInfo.getTitle(), typhoonInfo.getContent(), typhoonInfo.getUrl());
                    WeatherTyphoonActivity.launch(mContext, typhoonInfo.getUrl(), share);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is fixed whatever the position.
            return ViewTypeConotant.WEATHER;
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    class WeatherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_un_already_weather)
        RelativeLayout mRlUnAlreadyWeather;
        @BindView(R.id.txt_weather)
        TextView mTxtWeather;
        @BindView(R.id.txt_des)
        TextView mTxtDes;
        @BindView(R.id.txt_weather_des)
        TextView mTxtWeatherDes;
        @BindView(R.id.rl_already_weather)
        RelativeLayout mRlAlreadyWeather;
        @BindView(R.id.img_weather_typhoon)
        ImageView mImgWeatherTyphoon;
        @BindView(R.id.img_no_typhoon)
        ImageView mImgWeatherNoTyphoon;
        @BindView(R.id.rl_typhoon)
        RelativeLayout mRlTyphoon;
        /**
         * Rotation now running on this holder's typhoon icon, or null when none runs.
         */
        ObjectAnimator mTyphoonAnim;

        public WeatherViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
