/*
 * Shows one weather area as a titled card whose types sit in an embedded grid view within a
 * vlayout list. The constructor loads the single area into a sub-adapter. Each bind sets the title
 * and builds a fresh grid adapter over the area's type list. Tapping a grid cell removes the type
 * with the same id from that grid adapter, redraws it and reports the type to the listener with
 * removed set to true.
 */
package com.bradatra.module.weather;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bradatra.R;
import com.bradatra.base.SubAdapter;
import com.bradatra.entites.WeatherAreaInfo;
import com.bradatra.entites.WeatherTypeInfo;
import com.bradatra.module.login.helper.Helper;
import com.bradatra.widget.FullGridView;
import com.rennolix.library.adapter.CommonAdapter;
import com.rennolix.library.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeatherAreaHelper extends Helper {

    /**
     * Field initializers run after super(context) returns, so mContext here already holds whatever
     * Helper's constructor assigned.
     */
    private final WeatherAreaAdapter mAdapter = new WeatherAreaAdapter(mContext);
    private OnItemClickListener mOnItemClickListener;

    public WeatherAreaHelper(Context context, WeatherAreaInfo weatherAreaInfo) {
        super(context);

        List<WeatherAreaInfo> list = new ArrayList<>();
        list.add(weatherAreaInfo);
        mAdapter.refresh(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        return mAdapter;
    }

    public class WeatherAreaAdapter extends SubAdapter<WeatherAreaInfo, ItemViewHolder> {

        public WeatherAreaAdapter(Context context) {
            super(context);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // A plain linear layout with no aspect ratio, so the card's height comes from the
            // inflated layout and its grid content.
            return new LinearLayoutHelper();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_weather_area, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            WeatherAreaInfo tmp = getData(position);
            holder.mTxtTitle.setText(tmp.getTypeName());

            // A new grid adapter is built on every bind, over the list the area info returns.
            final GridViewAdapter gridViewAdapter = new GridViewAdapter(mContext, tmp.getInfos());
            holder.mGridView.setAdapter(gridViewAdapter);
            holder.mGridView.setFocusable(true);
            holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read by position from the grid's own adapter. The listener must
                    // be set before the first tap, since it is called directly.
                    WeatherTypeInfo info = (WeatherTypeInfo) parent.getItemAtPosition(position);
                    gridViewAdapter.remove(info);
                    mOnItemClickListener.onItemClick(true, info);
                }
            });
        }

    }

    /**
     * Adapter for the inner grid: conver fills each cell with a type's name, and remove deletes an
     * entry by id.
     */
    static class GridViewAdapter extends CommonAdapter<WeatherTypeInfo> {

        public GridViewAdapter(Context context, List<WeatherTypeInfo> datas) {
            super(context, datas);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_grid_weather_area;
        }

        @Override
        public void conver(ViewHolder holder, final WeatherTypeInfo t, View convertView, int position) {
            // Only the name is shown; the cell's checked state is never set here.
            holder.setText(R.id.txt_text, t.getName());
            CheckedTextView checkedTextView = (CheckedTextView) holder.getView(R.id.txt_text);
            // The text view is made unclickable after its empty click listener is set, so the tap
            // passes through to the grid's item click.
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            checkedTextView.setClickable(false);
        }

        public void remove(WeatherTypeInfo weatherTypeInfo) {
            List<WeatherTypeInfo> list = getDatas();
            for (WeatherTypeInfo info : list) {
                // Matches by id rather than by object identity, so a different object carrying the
                // same id is still removed.
                if (info.getId() == weatherTypeInfo.getId()) {
                    list.remove(info);
                    // Stopping right after the removal keeps the for-each loop from advancing over
                    // a list it has just changed, which can throw ConcurrentModificationException.
                    break;
                }
            }
            // Runs even when no id matched, so the grid redraws either way.
            notifyDataSetChanged();
        }
    }

    @Override
    public void recycle() {
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.grid_view)
        FullGridView mGridView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(boolean removed, WeatherTypeInfo info);
    }

}
