/*
 * Shows a horizontally paging image carousel as one row of a vlayout DelegateAdapter list. The
 * constructor reads the auto-scroll flag, the interval and the picture entries from the module
 * info. With no info it uses one default entry and turns scrolling off. Binding the single row
 * configures the UltraViewPager in its layout and gives it an UltraPagerAdapter over the shared
 * entry list. The last configured pager is kept so recycle() can stop its auto-scroll. Tapping a
 * page logs the click through ZhugeSDKUtil and opens that entry's URL through AppUtils.intent.
 */
package com.bradatra.module.login.helper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.base.SubAdapter;
import com.bradatra.constants.ViewTypeConotant;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.IntentInfo;
import com.bradatra.enums.OnePlusNInfo;
import com.bradatra.image.ImageLoder;
import com.bradatra.util.AppUtils;
import com.bradatra.util.ZhugeSDKUtil;
import com.rennolix.library.util.DeviceUtils;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告栏 Helper
 */
public class BannerHelper extends Helper {

    /**
     * 数据列表
     */
    private final List<OnePlusNInfo> mBannerList;
    /**
     * Adapter
     */
    private BannerAdapter mAdapter;
    /**
     * banner view pager
     */
    private UltraViewPager mUltraViewPager;

    /**
     * 是否能滚动
     */
    private boolean isCanScroll = true;

    /**
     * 滚动时间
     */
    private int mIntervalTime = 3000;

    public BannerHelper(Context context, HomeModulesInfo info) {
        super(context);
        if(info!=null){

            // Any value other than 1, including 0, leaves auto-scroll on.
            isCanScroll = info.getIsRoasting() == 1 ? false:true;//该字段为1时不滚动
            // For example, 5 seconds becomes 5000 ms, which setupBannerViewPager passes to
            // setAutoScroll.
            mIntervalTime = info.getRoastingIntervalTime() * 1000;//秒转毫秒
            mBannerList = info.getInfo();
            mAdapter = new BannerAdapter(mContext);

        }else {//无数据时显示一个占位项
            // With scrolling off and only one default-constructed entry, the pager shows a single
            // still page, and initIndicator hides the dots because the size is 1.
            isCanScroll = false;
            mBannerList = new ArrayList<>();
            mBannerList.add(new OnePlusNInfo());

            mAdapter = new BannerAdapter(mContext);
        }

    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void recycle() {
        disableAutoScroll();
    }

    /**
     * Single-row adapter that holds no data of its own; all pages come from mBannerList through
     * UltraPagerAdapter.
     */
    class BannerAdapter extends SubAdapter<com.bradatra.entites.Void, MainViewHolder> {

        public BannerAdapter(Context context) {
            super(context);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            // Row height follows the width, for example 1080 px wide / 2.1 gives about 514 px
            // tall.
            linearLayoutHelper.setAspectRatio(2.1f);
            return linearLayoutHelper;
        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_banner, parent, false));
        }


        @Override
        public void onBindViewHolder(MainViewHolder holder, int position) {
            UltraViewPager ultraViewPager = (UltraViewPager) holder.itemView.findViewById(R.id.ultra_viewpager);
            // Runs on every bind, so the pager gets a new page adapter and its settings again each
            // time the row is rebound.
            setupBannerViewPager(ultraViewPager);

            //消费条目本身的点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return ViewTypeConotant.ROASTING;
        }

        @Override
        public int getItemCount() {
            // The carousel is always exactly one row; its pages live inside the pager, not in the
            // list.
            return 1;
        }
    }

    /**
     * banner ViewPager
     */
    private void setupBannerViewPager(UltraViewPager ultraViewPager) {

        // Kept for disableAutoScroll(); each bind overwrites it, so only the most recently bound
        // pager is stopped.
        mUltraViewPager = ultraViewPager;

        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.setAdapter(new UltraPagerAdapter(mBannerList));

        /**
         * 设置水平上的偏移量
         */
        ultraViewPager.setScrollMargin(0, 0);

        /**
         * 设置每个item的左右上下边距
         */
        ultraViewPager.setItemMargin(0, 0, 0, 0);

        /**
         * 设置ViewPager多屏效果
         */
        ultraViewPager.setMultiScreen(1f);

        /**
         * 设置ViewPager播放的item的横向间隔
         */
        ultraViewPager.setHGap(0);

        /**
         * 自动滚动
         */
        if (isCanScroll) {
            // Looping is turned on only together with auto-scroll; when isCanScroll is false the
            // pager neither loops nor advances by itself.
            ultraViewPager.setInfiniteLoop(true);
            ultraViewPager.setAutoScroll(mIntervalTime);
        }
        initIndicator(ultraViewPager);
    }

    /**
     * 初始化指示器
     */
    private void initIndicator(UltraViewPager ultraViewPager) {
        int size = mBannerList.size();

        //只有一张图片 不显示indicator
        if(size==1){
            ultraViewPager.disableIndicator();
            return;
        }

        // tvSize is used as the spacing between dots (6dp), and bottom lifts the dot row 9dp above
        // the pager's lower edge.
        int tvSize = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
        int bottom = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_9dp);
        //设置indicator
        ultraViewPager.initIndicator().setMargin(0, 0, 0, bottom);
        ultraViewPager.getIndicator().setIndicatorPadding(tvSize);
        ultraViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL);
        // Zero resource ids leave the dots drawn from the colors and radius set below instead of
        // from images.
        ultraViewPager.getIndicator().setFocusResId(0);
        ultraViewPager.getIndicator().setNormalResId(0);
        ultraViewPager.getIndicator().setFocusColor(0xFFFFFFFF);//Color.WHITE
        ultraViewPager.getIndicator().setNormalColor(0x7FFFFFFF);//半透明白色
        // 3dp converted to pixels for the current screen, for example 9 px at density 3.0.
        ultraViewPager.getIndicator().setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, mContext.getResources().getDisplayMetrics()));//3dp
        ultraViewPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Called after every setting above so the indicator is built with them.
        ultraViewPager.getIndicator().build();
    }

    /**
     * PagerAdapter
     *
     */
    class UltraPagerAdapter extends PagerAdapter {

        /**
         * The same list object as mBannerList, so the page count and the click lookups match the
         * helper's data.
         */
        List<OnePlusNInfo> mList;
        int height = 0;
        private final int mScreenWidth;

        UltraPagerAdapter(List<OnePlusNInfo> entries) {
            mList = entries;
            // Every page is given the full screen width, whatever the container's width is.
            mScreenWidth = DeviceUtils.getScreenWidth(App.getInstance());
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each instantiated page is a new ImageView, and that view is itself the page key:
            // destroyItem removes it, and isViewFromObject compares by identity.
            final ImageView view = new ImageView(mContext);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            String url = mList.get(position).getPicUrl();
            ImageLoder.getInstance().loadImage(view, url, ImageLoder.getInstance().getHomeBannerOptions());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mScreenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(view, params);

            //banner 点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the final position captured when the page was created; the id is turned
                    // into a string by concatenation before it is logged.
                    ZhugeSDKUtil.bannerClick(mContext,mList.get(position).getId()+"");
                    OnePlusNInfo info = mList.get(position);

                    IntentInfo dataInfo = new IntentInfo(info.getUrl(), info.isInternalIntent(), info.isUseCache());
                    AppUtils.intent(mContext, dataInfo);
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * disable自动播放
     */
    public void disableAutoScroll(){
        if(mUltraViewPager!=null){
            mUltraViewPager.disableAutoScroll();
        }
    }

    /**
     * createdTimes counts every construction. existing goes up on construction and down on
     * finalize, under the class lock, which gives a count of holders not yet finalized.
     */
    static class MainViewHolder extends RecyclerView.ViewHolder {

        public static int createdTimes = 0;
        public static volatile int existing = 0;

        public MainViewHolder(View itemView) {
            super(itemView);
            ++createdTimes;
            synchronized (MainViewHolder.class) {
                ++existing;
            }
        }

        @Override
        protected void finalize() throws Throwable {
            synchronized (MainViewHolder.class) {
                --existing;
            }
            super.finalize();
        }
    }
}
