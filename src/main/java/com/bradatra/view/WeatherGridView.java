/*
 * Draws only the divider lines of a grid, not its items: rows come from the outer list and columns
 * from the size of the first inner list. setList stores a copy of the rows, computes the column
 * width from the screen width and requests a new layout. onMeasure sets the height from the row
 * count, and onDraw draws two horizontal lines plus one vertical line between each pair of
 * columns.
 */
package com.bradatra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bradatra.R;
import com.bradatra.entites.ItemWeatherDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气详情错行表格
 *
 */

public class WeatherGridView extends View {

    private Paint mDividerPaint = new Paint();

    /**
     * Each inner list is one row; only the first row's size decides the column count.
     */
    List<List<ItemWeatherDetailInfo>> mList = new ArrayList<>();

    //每一行高度
    private int mRowHeight = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
    //分割线粗细
    private int mDividerSize = getResources().getDimensionPixelSize(R.dimen.dimen_half_dp);

    /**
     * Set only by setList when rows exist, so it keeps its old value after an empty list.
     */
    private int mColumnWidth;

    public WeatherGridView(Context context) {
        this(context, null);
    }

    public WeatherGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public WeatherGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setDither(true);
        mDividerPaint.setStrokeWidth(mDividerSize);
        mDividerPaint.setStyle(Paint.Style.FILL);
        // The colour string includes an alpha byte, so the lines are drawn semi-transparent.
        mDividerPaint.setColor(Color.parseColor("#51ffffff"));
    }

    public void setList(List<List<ItemWeatherDetailInfo>> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }

        if (mList.size() > 0) {
            int width = getResources().getDisplayMetrics().widthPixels;
            // Subtracts one pixel per row plus one divider width; for example a 1080px screen, 3
            // rows and a 1px divider give 1080 - 3 - 1 = 1076.
            width = width - list.size() * 1 - mDividerSize;
            // Integer division then minus one; continuing the example with 4 columns, 1076 / 4 - 1
            // = 268.
            mColumnWidth = width / mList.get(0).size() - 1;
        }

        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no rows the view takes no space at all.
        if (mList.size() == 0) {
            setMeasuredDimension(0, 0);
        } else {
            // Keeps the width chosen by the parent and makes the height all rows plus two divider
            // thicknesses.
            setMeasuredDimension(getMeasuredWidth(), mRowHeight * mList.size() + mDividerSize * 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDivider(canvas);
    }

    /**
     * The top line sits at y = mRowHeight, below the first row, and the vertical lines also start
     * there, so the first row has no column separators. With 4 columns of 268px, three vertical
     * lines are drawn, at x = 268, 536 and 804.
     */
    private void drawDivider(Canvas canvas) {
        //上面分割线
        canvas.drawLine(0, mRowHeight, getMeasuredWidth(), mRowHeight, mDividerPaint);
        //下面分割线
        canvas.drawLine(0, getMeasuredHeight() - mDividerSize, getMeasuredWidth(), getMeasuredHeight(), mDividerPaint);
        if (mList.size() > 0) {
            for (int i = 0; i < mList.get(0).size() - 1; i++) {
                canvas.drawLine(mColumnWidth * (i + 1), mRowHeight, mColumnWidth * (i + 1) + mDividerSize, getMeasuredHeight(), mDividerPaint);
            }
        }
    }
}
