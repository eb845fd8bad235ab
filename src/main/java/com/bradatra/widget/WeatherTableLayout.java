/*
 * Builds a titled weather table from an inflated layout holding a text view and a grid-style list.
 * `setWeatherType` creates the adapter and picks the column count, so it must run before
 * `setContent`, which reads both `mAdapter` and `mType`. `setContent` flattens each forecast entry
 * into one row of text cells and hands the cells to the adapter. It then sets the list's height to
 * the number of entries times a fixed row height.
 */
package com.bradatra.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.bradatra.decoration.WeatherDetailDividerDecoration;
import com.bradatra.entites.SeaDetailInfo;
import com.bradatra.enums.EWeatherTabType;
import com.bradatra.module.weather.adapter.WeatherSeaDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeatherTableLayout extends FrameLayout {
    @BindView(R.id.txt_title)                    TextView                  mTxtTitle;
    @BindView(R.id.recycler_view_table)          DisAllowRecyclerView      mRecyclerView;

    private final Context                         mContext;
    private WeatherDetailDividerDecoration        mDividerDecoration;
    private WeatherSeaDetailsAdapter              mAdapter;
    private EWeatherTabType                       mType;

    public WeatherTableLayout(@NonNull Context context) {
        this(context,null);
    }

    public WeatherTableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public WeatherTableLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the bind call after it can find them by id.
        LayoutInflater.from(context).inflate(R.layout.item_weather_table,this,true);
        ButterKnife.bind(this);
        mContext = context;
    }

    /**
     * 设置气象类型
     */
    public void setWeatherType(EWeatherTabType type){
        this.mType = type;
        mAdapter = new WeatherSeaDetailsAdapter(mContext,type);
        // The column count matches the number of cells `setContent` adds per entry: six with wave
        // height for OFFSHOR, five otherwise.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,type == EWeatherTabType.OFFSHOR ? 6 : 5));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 设置标题
     */
    public void setTxtTitle(String text){
        mTxtTitle.setText(text);
    }

    /**
     * 设置内容
     */
    public void setContent(List<SeaDetailInfo.SeaDetail> list){
        // Removing the previous decoration first keeps dividers from stacking when `setContent` is
        // called more than once.
        if(mDividerDecoration !=null){
            mRecyclerView.removeItemDecoration(mDividerDecoration);
        }
        mDividerDecoration =new WeatherDetailDividerDecoration(mContext);
        mRecyclerView.addItemDecoration(mDividerDecoration);

        List<String> tempList =new ArrayList<>();
        // Entries are counted before flattening, because each entry becomes exactly one row; an
        // empty list gives zero rows and zero height.
        int length =list.size();
        for(SeaDetailInfo.SeaDetail model : list){
            tempList.add(model.getForecastHour());
            tempList.add(model.getWeatherPhenomena());
            tempList.add(model.getWindDirection());
            tempList.add(model.getWindPower());
            // Wave height is added only for OFFSHOR so cells stay aligned with the column count
            // chosen in `setWeatherType`.
            if(mType == EWeatherTabType.OFFSHOR){
                tempList.add(model.getWaveHeight());
            }
            tempList.add(model.getVisibility());
        }
        mAdapter.refresh(tempList);

        // one row of fixed height per forecast entry
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_28dp);
        // The cast requires the list's parent in the inflated layout to be a LinearLayout; any
        // other parent throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // For example, three entries at a density where 28dp is 56px give 168px.
        layoutParams.height = height*length;
        mRecyclerView.setLayoutParams(layoutParams);
    }
}
