/*
 * Adds one blank row with a top gap to a vlayout list, used as footer spacing. The row is inflated
 * from item_empty_weather_area, is never bound to data, and reports view type 17. getAdapter
 * builds a new EmptyAdapter on every call, and recycle has nothing to release.
 */
package com.bradatra.module.login.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bradatra.R;
import com.bradatra.base.SubAdapter;
import com.bradatra.entites.WeatherAreaInfo;

/**
 * 主页脚 内容占位Helper
 */
public class BottomEmptyHelper extends Helper {

    /**
     * Gap in pixels as given by the caller, applied above the blank row.
     */
    private int mMarginTop;

    public BottomEmptyHelper(Context mContext, int marginTop) {
        super(mContext);
        this.mMarginTop = marginTop;
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        EmptyAdapter emptyAdapter = new EmptyAdapter(mContext);
        return emptyAdapter;
    }

    @Override
    public void recycle() {

    }

    public class EmptyAdapter extends SubAdapter<WeatherAreaInfo, ItemViewHolder> {
        public EmptyAdapter(Context context) {
            super(context);
        }


        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // For example, a marginTop of 30 leaves 30 px of space between the previous block and
            // this row.
            helper.setMarginTop(mMarginTop);
            return helper;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_empty_weather_area, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            //no op
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Fixed type 17, so RecyclerView pools this row's holders under that key.
            return 17;
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Same counting scheme as in the other helpers: constructions, and live holders
         * decremented on finalize under the class lock.
         */
        public static int createdTimes = 0;
        public static volatile int existing = 0;

        public ItemViewHolder(View button) {
            super(button);
            ButterKnife.bind(this, button);
            ++createdTimes;
            synchronized (ItemViewHolder.class) {
                ++existing;
            }
        }

        @Override
        protected void finalize() throws Throwable {
            synchronized (ItemViewHolder.class) {
                --existing;
            }
            super.finalize();
        }
    }
}
