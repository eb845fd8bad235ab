/*
 * Shows a weather area's type entries as a four-column grid of checkable cells inside a vlayout
 * list. The constructor configures the shared GridLayoutHelper and loads the given types into one
 * adapter, with null treated as empty; getAdapter returns that same adapter every time. Tapping a
 * cell removes that type from the adapter's list, writes the list back into the area info and
 * passes both to the registered listener. insert appends a type and redraws the grid.
 */
package com.bradatra.module.weather;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bradatra.R;
import com.bradatra.base.SubAdapter;
import com.bradatra.entites.WeatherAreaInfo;
import com.bradatra.entites.WeatherTypeInfo;
import com.bradatra.module.login.helper.Helper;

import java.util.ArrayList;
import java.util.List;

public class WeatherAreaGideHelper extends Helper {

    /**
     * onCreateLayoutHelper returns this one instance every time, so the settings the constructor
     * applies are the ones the grid uses.
     */
    private final GridLayoutHelper mGridLayoutHelper = new GridLayoutHelper(4);
    private OnItemClickListener mOnItemClickListener;
    private WeatherAreaInfo mWeatherAreaInfo;
    private WeatherAreaAdapter mWeatherAreaAdapter;

    public WeatherAreaGideHelper(Context context, WeatherAreaInfo weatherAreaInfo,
                                 List<WeatherTypeInfo> infos) {
        super(context);
        // With auto-expand off, a short last row keeps normal column width: six items fill one row
        // of four and two cells of the next, leaving two slots empty.
        mGridLayoutHelper.setAutoExpand(false);
        mGridLayoutHelper.setGap(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
        this.mWeatherAreaInfo = weatherAreaInfo;

        List<WeatherTypeInfo> tmp = (infos == null) ? new ArrayList<WeatherTypeInfo>() : infos;

        mWeatherAreaAdapter = new WeatherAreaAdapter(mContext);
        mWeatherAreaAdapter.refresh(tmp);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        return mWeatherAreaAdapter;
    }

    public void insert(WeatherTypeInfo info) {
        mWeatherAreaAdapter.insert(info);
    }

    public class WeatherAreaAdapter extends SubAdapter<WeatherTypeInfo, ItemViewHolder> {

        public WeatherAreaAdapter(Context context) {
            super(context);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mGridLayoutHelper;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_grid_weather_area, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final WeatherTypeInfo weatherTypeInfo = getData(position);

            String text = weatherTypeInfo.getName();
            holder.mTxtText.setText(text);
            // Names longer than four characters get the smaller size: a five-character name is
            // shown at 12, a four-character one at 14.
            holder.mTxtText.setTextSize(text.length() > 4 ? 12 : 14);
            // Every cell shares the same checked state, taken from the area's form rather than
            // from the type.
            holder.mTxtText.setChecked(mWeatherAreaInfo.getForm() == 0);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<WeatherTypeInfo> list = getDatas();
                    // remove matches the bound object by equals. The listener must be set before
                    // any tap, because it is called without a null check.
                    list.remove(weatherTypeInfo);
                    mWeatherAreaInfo.setInfos(list);
                    mOnItemClickListener.onItemClick(mWeatherAreaInfo, weatherTypeInfo);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Shifts whatever type SubAdapter returns by 118, so this adapter's type always
            // differs from the base value.
            return super.getItemViewType(position) + 118;
        }

        public void insert(WeatherTypeInfo info) {
            List<WeatherTypeInfo> list = getDatas();
            list.size();
            // The new type goes at the end of the list, and notifyDataSetChanged then rebinds
            // every cell rather than a single inserted one.
            List<WeatherTypeInfo> tmp = new ArrayList<>();
            tmp.add(info);
            list.addAll(tmp);
            notifyDataSetChanged();
        }
    }

    @Override
    public void recycle() {
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public static int createdTimes = 0;
        public static volatile int existing = 0;
        @BindView(R.id.txt_text)
        CheckedTextView mTxtText;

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

    public interface OnItemClickListener {
        void onItemClick(WeatherAreaInfo areaInfo, WeatherTypeInfo data);
    }
}
