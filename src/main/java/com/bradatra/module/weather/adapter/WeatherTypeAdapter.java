/*
 * Lists WeatherInfo.WeatherListEntity entries by their fishery name, one text row each, and passes
 * the tapped entry to an optional listener. addAll replaces the whole list rather than adding to
 * it, then redraws every row.
 */
package com.bradatra.module.weather.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.R;
import com.bradatra.entites.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

public class WeatherTypeAdapter extends RecyclerView.Adapter<WeatherTypeAdapter.ViewHolder> {
    private List<WeatherInfo.WeatherListEntity> mApps = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public WeatherTypeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WeatherInfo.WeatherListEntity info = getItem(position);
        holder.mTxtContent.setText(info.getFisheryName());

        // The listener field is read when the tap happens, so a listener set after binding still
        // receives taps. The entry passed is the one last bound to this holder.
        holder.mTxtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener)
                    mOnItemClickListener.itemClcik(info);
            }
        });
    }

    private WeatherInfo.WeatherListEntity getItem(int position) {
        return mApps.get(position);
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }

    /**
     * Clears the list before adding, so after the call the adapter holds exactly the given
     * entries, copied into its own list. The list must not be null.
     */
    public void addAll(List<WeatherInfo.WeatherListEntity> list) {
        mApps.clear();
        mApps.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtContent;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtContent = (TextView) itemView.findViewById(R.id.txt_content);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void itemClcik(WeatherInfo.WeatherListEntity info);
    }

}
