package com.bradatra.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Table lines for the sea-forecast grid: a line under every row and between the cells of a row.
 * The lines are drawn over the cells' edges and take no space, so the fixed row height holds.
 */
public class WeatherDetailDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    public WeatherDetailDividerDecoration(Context context) {
        mPaint.setColor(Color.parseColor("#e5e5e5"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(Math.max(1f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                context.getResources().getDisplayMetrics())));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        float half = mPaint.getStrokeWidth() / 2f;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // bottom line of the cell
            float y = child.getBottom() - half;
            c.drawLine(child.getLeft(), y, child.getRight(), y, mPaint);
            // right line, except after the last column
            if ((position + 1) % spanCount != 0) {
                float x = child.getRight() - half;
                c.drawLine(x, child.getTop(), x, child.getBottom(), mPaint);
            }
        }
    }
}
