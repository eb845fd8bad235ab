/*
 * Shows a single-row list section with a sideways, auto-advancing banner of five bundled images
 * for users who are not logged in. Tapping the row or an image calls ZhugeSDKUtil.bannerLoginClick
 * and opens the login screen. getAdapter builds a BannerAdapter. On each bind, the adapter sets up
 * the pager found in the inflated layout and keeps it in mUltraViewPager, which disableAutoScroll
 * later stops. MainViewHolder keeps static counts of holders created and holders not yet
 * finalized.
 */
package com.bradatra.module.login.helper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.base.SubAdapter;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.util.ZhugeSDKUtil;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.DensityUtil;
import com.rennolix.library.util.DeviceUtils;
import com.tmall.ultraviewpager.UltraViewPager;

public class UnLoginBannerHelper extends Helper {
    /**
     * Pager set up by the latest bind. It stays null until the first bind, and disableAutoScroll
     * acts only on this one.
     */
    private UltraViewPager mUltraViewPager;

    public UnLoginBannerHelper(Context mContext) {
        super(mContext);
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        // A new adapter is built on every call, but all of them write the same mUltraViewPager
        // field of this helper.
        return new BannerAdapter(mContext);
    }

    @Override
    public void recycle() {

    }

    /**
     * existing is changed under the class lock, since finalize runs on the finalizer thread while
     * holders are created on the main thread.
     */
    static class MainViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only grows, and is changed outside the lock. existing goes up on construction and down
         * on finalize.
         */
        public static int createdTimes = 0;
        public static volatile int existing = 0;
        public MainViewHolder(View itemView) {
            super(itemView);
            createdTimes++;
            synchronized (MainViewHolder.class) {
                existing++;
            }
        }

        @Override
        protected void finalize() throws Throwable {
            synchronized (MainViewHolder.class) {
                existing--;
            }
            super.finalize();
        }
    }

    class BannerAdapter extends SubAdapter<com.bradatra.entites.Void, MainViewHolder> {
        public BannerAdapter(Context context) {
            super(context);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with false applies the parent's layout params without attaching,
            // because RecyclerView attaches the view itself.
            return new MainViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_banner_unlogin, parent, false));
        }

        @Override
        public void onBindViewHolder(MainViewHolder holder, int position) {
            // Each bind configures the pager again and replaces the stored pager with this one.
            UltraViewPager pager = (UltraViewPager)holder.itemView.findViewById(R.id.ultra_viewpager);
            setupBannerViewPager(pager);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZhugeSDKUtil.bannerLoginClick(mContext);
                    LoginActivity.launch(mContext);
                    // Unlike a tap on a single image, tapping the whole row also finishes the
                    // activity tied to mContext through ActivityManager.
                    ActivityManager.getInstance().finishActivity(mContext);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The section always holds exactly one row.
            return 1;
        }
    }


    /**
     * 停止轮播广告
     */
    public void disableAutoScroll() {
        // Before the first bind there is no pager to stop.
        if (mUltraViewPager != null) {
            mUltraViewPager.disableAutoScroll();
        }
    }

    private void setupBannerViewPager(UltraViewPager mUltraViewPager) {
        // The parameter shadows the field, so it is stored first for disableAutoScroll.
        this.mUltraViewPager = mUltraViewPager;
        mUltraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mUltraViewPager.setAdapter(new UltraPagerAdapter());
        // Each page takes 0.9 of the pager width, so the next page shows at the edge.
        mUltraViewPager.setMultiScreen(0.9f);
        mUltraViewPager.setRatio(1.52f);
        // 00.10f is the decimal float 0.1, so the gap is 0.1 dp turned into pixels.
        mUltraViewPager.setHGap(DensityUtil.dip2px(mContext, 00.10f));
        ViewPager viewPager = mUltraViewPager.getViewPager();
        // Keeps up to three pages on each side alive, which with five images covers most of the
        // set.
        viewPager.setOffscreenPageLimit(3);
        // The cast requires the inner ViewPager to sit in a RelativeLayout and throws otherwise.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        lp.leftMargin = DensityUtil.dip2px(mContext, 15);
        // The right margin matches the 15 dp left margin, so the pages stay centred.
        lp.rightMargin = lp.leftMargin;
        viewPager.setLayoutParams(lp);
        mUltraViewPager.setAutoMeasureHeight(true);
        mUltraViewPager.setInfiniteLoop(true);
        // With looping on, the pager moves one page every 3000 ms and wraps after the fifth image.
        mUltraViewPager.setAutoScroll(3000);
    }

    private void initIndicator(UltraViewPager mUltraViewPager) {
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_21dp);
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
        // The indicator is shifted by minus 21 dp on the left and lifted 15 dp from the bottom.
        mUltraViewPager.initIndicator().setMargin(-width, 0, 0, height);
        //小点居中
        mUltraViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL);
        // A resource id of 0 means the dots are drawn from the colours below instead of drawables.
        mUltraViewPager.getIndicator().setFocusResId(0)
                .setNormalResId(0);
        // The current dot is opaque white. 0x7F alpha is 127 of 255, so the other dots are about
        // half-transparent white, each with a 3 dp radius.
        mUltraViewPager.getIndicator()
                .setFocusColor(0xFFFFFFFF)
                .setNormalColor(0x7FFFFFFF).setRadius((int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics()));
        mUltraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);
        // build() comes after every setting so the indicator is created with them.
        mUltraViewPager.getIndicator().build();

    }

    class UltraPagerAdapter extends PagerAdapter {
        /**
         * Page order and page count both come from this array, which gives five pages.
         */
        private int[] mImages = {R.drawable.img_unlogin_banner_1, R.drawable.img_unlogin_banner_2,R.drawable.img_unlogin_banner_3, R.drawable.img_unlogin_banner_4,R.drawable.img_unlogin_banner_5, };
        int height = 0;

        UltraPagerAdapter() {
            DeviceUtils.getScreenWidth(App.getInstance());
        }

        @Override
        public int getCount() {
            return mImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The null root means the root of layout_child must itself be an ImageView, or the
            // cast throws.
            ImageView image = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout
                    .layout_child, null);
            image.setImageResource(mImages[position]);
            // The page has to be added to the container before it is returned, so the pager can
            // show it.
            container.addView(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhugeSDKUtil.bannerLoginClick(mContext);
                    LoginActivity.launch(mContext);
                }
            });
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned for this position.
            container.removeView((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, so identity comparison matches them.
            return view == object;
        }
    }
}
