/*
 * Supplies a single fixed-height blank row for a vlayout list of weather area sections. getAdapter
 * builds a fresh EmptyAdapter on each call; its one item inflates the empty-area layout, binds no
 * data and reports a fixed empty-area view type. The holder class keeps static counts of holders
 * created and of holders not yet finalized.
 */
package com.bradatra.module.weather;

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
import com.bradatra.constants.ViewTypeConotant;
import com.bradatra.entites.WeatherAreaInfo;
import com.bradatra.module.login.helper.Helper;

public class BottomEmptyHelper extends Helper {

    public BottomEmptyHelper(Context context) {
        super(context);
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        // A new adapter is made per call, so each caller that adds the result to a DelegateAdapter
        // gets its own instance.
        return new EmptyAdapter(mContext);
    }

    public class EmptyAdapter extends SubAdapter<WeatherAreaInfo, ItemViewHolder> {

        public EmptyAdapter(Context context) {
            super(context);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // vlayout takes the ratio as width over height, so on a 1080 px wide list this row is
            // 135 px tall.
            helper.setAspectRatio(8f);
            return helper;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_empty_weather_area, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Always exactly one row, whatever data the adapter may hold.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return ViewTypeConotant.WEATHEER_AREA_TYPE_EMPTY;
        }

    }

    @Override
    public void recycle() {
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * createdTimes counts every construction; existing rises here and falls in finalize, so it
         * tracks holders not yet collected.
         */
        public static int createdTimes = 0;
        public static volatile int existing = 0;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            createdTimes++;
            synchronized (ItemViewHolder.class) {
                existing++;
            }
        }

        @Override
        protected void finalize() throws Throwable {
            synchronized (ItemViewHolder.class) {
                existing--;
            }
            super.finalize();
        }
    }

}
