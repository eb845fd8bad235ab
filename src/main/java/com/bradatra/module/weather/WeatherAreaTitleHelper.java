/*
 * Renders the header row for a weather area section in a vlayout list. The constructor wraps the
 * single area info in a list for the adapter. The adapter always reports one item with the title
 * view type, and binds the area's type name plus a hint chosen by the area's form. Its holder
 * keeps static counts of created and unfinalized instances.
 */
package com.bradatra.module.weather;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bradatra.R;
import com.bradatra.base.SubAdapter;
import com.bradatra.constants.ViewTypeConotant;
import com.bradatra.entites.WeatherAreaInfo;
import com.bradatra.module.login.helper.Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注预警标题
 */

public class WeatherAreaTitleHelper extends Helper {

    private WeatherAreaAdapter mWeatherAreaAdapter;

    public WeatherAreaTitleHelper(Context context, WeatherAreaInfo weatherAreaInfo) {
        super(context);
        mWeatherAreaAdapter = new WeatherAreaAdapter(mContext);
        List<WeatherAreaInfo> list = new ArrayList<>();
        list.add(weatherAreaInfo);
        mWeatherAreaAdapter.refresh(list);
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        return mWeatherAreaAdapter;
    }

    public class WeatherAreaAdapter extends SubAdapter<WeatherAreaInfo, ItemViewHolder> {

        public WeatherAreaAdapter(Context context) {
            super(context);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // Width over height is 5, so a 1080 px wide list gives a 216 px tall header.
            helper.setAspectRatio(5f);
            return helper;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_title_weather_area, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Replaced on every bind, so the params the inflate call produced from the parent are
            // discarded.
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            WeatherAreaInfo tmp = getData(position);
            // Form 0 gets the Chinese hint to tap to remove the follow, and any other form gets
            // the hint to tap to add it. This matches the grid helper, which checks its cells when
            // form is 0.
            String des = tmp.getForm() == 0 ? "点击删除关注" : "点击添加关注";
            holder.mTxtText.setText(tmp.getTypeName());
            holder.mTxtDes.setText(des);
        }

        @Override
        public int getItemCount() {
            // Fixed at one regardless of the list's size, so only the first area info is ever
            // bound.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return ViewTypeConotant.WEATHEER_AREA_TYPE_TITLE;
        }

    }

    @Override
    public void recycle() {
    }

    /**
     * existing is volatile because finalize runs on the finalizer thread, and its updates are
     * made under the class lock.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * createdTimes counts every construction and is updated outside the lock; existing rises
         * here and falls in finalize.
         */
        public static int createdTimes = 0;
        public static volatile int existing = 0;
        @BindView(R.id.txt_title)
        TextView mTxtText;
        @BindView(R.id.txt_des)
        TextView mTxtDes;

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
