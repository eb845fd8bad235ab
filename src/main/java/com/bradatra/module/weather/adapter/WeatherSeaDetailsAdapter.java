/*
 * Lays out a flat list of strings as the cells of a table, read row by row. Each row has five
 * cells, or six for the OFFSHOR tab type. The first row is drawn as a header in white on blue.
 * Later rows alternate between a light blue and a grey background according to their row index.
 * refresh replaces all cells and redraws them.
 */
package com.bradatra.module.weather.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.R;
import com.bradatra.entites.SeaAliasInfo;
import com.bradatra.enums.EWeatherTabType;

import java.util.ArrayList;
import java.util.List;

public class WeatherSeaDetailsAdapter extends RecyclerView.Adapter<WeatherSeaDetailsAdapter.ViewHolder> {
    private List<String> mInfos = new ArrayList<>();
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private EWeatherTabType mType;


    public WeatherSeaDetailsAdapter(Context context, EWeatherTabType type) {
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_sea_details, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Row index of the cell being bound, worked out from its position on each bind call.
     */
    private int line;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // rowSize is the number of cells per row, and all the colouring below uses it. With 6,
        // positions 0 to 5 form the header row.
        int rowSize = 5;
        if (mType == EWeatherTabType.OFFSHOR) {
            rowSize = 6;
        }
        // Both branches set the background and the text colour, because a recycled holder keeps
        // the colours of whatever cell it showed before.
        if (position < rowSize) {
            holder.itemView.setBackgroundColor(Color.parseColor("#2678f2"));
            holder.mTxtContent.setTextColor(Color.WHITE);
        } else {
            // line is the row index taken from the position, and the colour follows line being odd
            // or even, so the result does not depend on the order in which cells are bound.
            line = position / rowSize;
            if (line % 2 == 1) {
                holder.itemView.setBackgroundColor(Color.parseColor("#b5e7ff"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#e9e9e9"));
            }
            holder.mTxtContent.setTextColor(Color.BLACK);
        }
        final String info = getItem(position);
        holder.mTxtContent.setText(info);
    }

    private String getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * Puts the given strings in place of the current ones. The list must not be null, and its
     * order decides which cell lands in which column.
     */
    public void refresh(List<String> list) {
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
