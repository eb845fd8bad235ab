/*
 * Shows a list of SeaAliasInfo entries as one text row each and reports taps on a row's text to an
 * optional listener. Callers load data with refresh, which replaces the whole list and redraws
 * every row. The listener is read when a tap happens, not when the row is bound, so it can be set
 * or changed at any time.
 */
package com.bradatra.module.weather.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.R;
import com.bradatra.entites.SeaAliasInfo;

import java.util.ArrayList;
import java.util.List;

public class WeatherSeaAliasAdapter extends RecyclerView.Adapter<WeatherSeaAliasAdapter.ViewHolder> {
    private List<SeaAliasInfo> mInfos = new ArrayList<>();
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public WeatherSeaAliasAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click handler captures the item bound here. A recycled holder is bound again, and
        // the new listener replaces the one from the row's earlier item.
        final SeaAliasInfo info = getItem(position);
        holder.mTxtContent.setText(info.getAlias());
        holder.mTxtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener)
                    mOnItemClickListener.itemClcik(info);
            }
        });
    }

    private SeaAliasInfo getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen. The list must not be null, and an empty list clears the view.
     */
    public void refresh(List<SeaAliasInfo> list) {
        mInfos.clear();
        mInfos.addAll(list);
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
        public void itemClcik(SeaAliasInfo info);
    }

}
