/*
 * Adds a single feedback row to a vlayout weather list. getAdapter creates a new one-item adapter
 * each time. The item inflates the bottom feedback layout and reports the feedback view type.
 * Tapping it opens the weather feedback activity. The holder class counts constructions and
 * unfinalized instances in static fields.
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
import com.bradatra.module.weather.activity.WeatherFeedbackActviity;

public class FeedbackHelper extends Helper {

    public FeedbackHelper(Context context) {
        super(context);
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        return new EmptyAdapter(mContext);
    }

    public class EmptyAdapter extends SubAdapter<WeatherAreaInfo, ItemViewHolder> {

        public EmptyAdapter(Context context) {
            super(context);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // With width over height at 6, a 1080 px wide list gives this row a height of 180 px,
            // taller than the 8:1 empty row.
            helper.setAspectRatio(6f);
            return helper;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_weather_bottom_feedback, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The listener is set again on every bind and ignores position, because the adapter
            // only ever has one item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeatherFeedbackActviity.launch(mContext);
                }
            });
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return ViewTypeConotant.WEATHEER_AREA_TYPE_FEEDBACK;
        }

    }

    @Override
    public void recycle() {
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * These counters are static to this holder class, so they cover every holder this helper's
         * adapters create: createdTimes grows with each construction, and existing also drops when
         * finalize runs.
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
