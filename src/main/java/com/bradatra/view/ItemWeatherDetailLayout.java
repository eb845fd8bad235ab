/*
 * A horizontal row of five equal-width weather detail cells created once at construction; setList
 * pushes each data item into the cell at the same index, and setShowDivider adds separators
 * between neighbouring cells. Because item i goes to child i, the list must hold at most five
 * items.
 */
package com.bradatra.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bradatra.R;
import com.bradatra.entites.ItemWeatherDetailInfo;

import java.util.List;

public class ItemWeatherDetailLayout extends LinearLayout {
    public ItemWeatherDetailLayout(Context context) {
        this(context, null);
    }

    public ItemWeatherDetailLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemWeatherDetailLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        initViews();
    }

    private void initViews() {
        for (int i = 0; i < 5; i++) {
            ItemWeatherDetailView itemWeatherDetailView = new ItemWeatherDetailView(getContext());
            // Zero width with weight 1 makes all five cells share the row's width equally.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            addView(itemWeatherDetailView, layoutParams);
        }
    }

    public void setShowDivider() {
        // SHOW_DIVIDER_MIDDLE draws the divider only between cells, not before the first or after
        // the last.
        setDividerDrawable(getResources().getDrawable(R.drawable.shape_weather_vertical_line));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public void setList(List<ItemWeatherDetailInfo> listData, boolean isWeather) {
        // A minHeight of -1 makes each cell skip the minimum-height change.
        setList(listData, isWeather, -1);
    }

    public void setList(List<ItemWeatherDetailInfo> listData, boolean isWeather, int minHeight) {
        for (int i = 0; i < listData.size(); i++) {
            ItemWeatherDetailInfo itemWeatherDetailInfo = listData.get(i);
            // Cells beyond the list's size are not touched and keep whatever they showed before.
            ItemWeatherDetailView itemWeatherDetailView = (ItemWeatherDetailView) getChildAt(i);
            itemWeatherDetailView.setMinHeight(minHeight);
            itemWeatherDetailView.setWeatherInfo(itemWeatherDetailInfo, isWeather);
        }
    }
}
