/*
 * Draws group headers for a RecyclerView from the labels the callback gives per adapter position.
 * getItemOffsets reserves space above each row: a bar's height for the first row of a group, and
 * the dividing line's height for other labelled rows. onDraw paints bars and lines into that
 * space. onDrawOver then paints one more bar for the first child's group over everything, pinned
 * under the top padding. A row starts a group when its label differs from the previous position's,
 * so the callback is also asked about the position before each row.
 */
package com.rennolix.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

/**
 * RecyclerView decoration that groups rows by a label: the first row of each group gets a bar
 * with the label above it, rows inside a group are separated by the dividing line, and the bar of
 * the group at the top stays pinned (floating) until the next group's bar pushes it up.
 */
public class FloatingDecoration extends RecyclerView.ItemDecoration {

    public interface DecorationCallback {
        /**
         * The group label of the row at the adapter position; empty for rows outside any group.
         */
        String getGroupLabel(int position);
    }

    private final DecorationCallback mCallback;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mLabelPaddingLeft;

    /**
     * Bar height in pixels, 32dp unless set. Offsets are only recomputed on layout, so a new
     * height shows once the list lays out again.
     */
    private int mBarHeight;
    private Drawable mDividingLine;

    public FloatingDecoration(Context context, DecorationCallback callback) {
        mCallback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding: at density 2.75, 32 * 2.75 + 0.5 = 88.5, which gives
        // 88.
        mBarHeight = (int) (32 * density + 0.5f);
        mLabelPaddingLeft = (int) (15 * density + 0.5f);
        mBackgroundPaint.setColor(Color.LTGRAY);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setFloatingBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
    }

    public void setFloatingBarHeight(int height) {
        mBarHeight = height;
    }

    public void setLabelTextColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setLabelTextSize(float size) {
        mTextPaint.setTextSize(size);
    }

    public void setDividingLine(Drawable dividingLine) {
        mDividingLine = dividingLine;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows without an adapter position, such as ones being removed, get no extra space.
        if (position == RecyclerView.NO_POSITION) return;
        if (isGroupStart(position)) {
            outRect.top = mBarHeight;
        } else if (hasLabel(position)) {
            // Labelled rows inside a group get only the divider's height. Rows with an empty label
            // get no offset at all.
            outRect.top = dividerHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The space from getItemOffsets lies above the child's top margin, so the bar is drawn
            // ending at top minus that margin.
            int top = child.getTop() - lp.topMargin;
            if (isGroupStart(position)) {
                // The bar's rectangle is exactly mBarHeight tall, which drawBar relies on when it
                // centres the text.
                drawBar(c, left, top - mBarHeight, right, top, mCallback.getGroupLabel(position));
            } else if (hasLabel(position) && mDividingLine != null) {
                mDividingLine.setBounds(left, top - dividerHeight(), right, top);
                mDividingLine.draw(c);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION || !hasLabel(position)) return;
        String label = mCallback.getGroupLabel(position);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int bottom = top + mBarHeight;
        // When the next group's first row reaches the pinned bar, the bar moves up with it.
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && isGroupStart(nextPosition)) {
                // The next group's bar begins mBarHeight above its first row. Example: bar 88 px,
                // top padding 0, next row top at 120 gives nextBarTop 32 < 88, so the pinned bar
                // is drawn from -56 to 32 and appears pushed up.
                int nextBarTop = next.getTop() - mBarHeight;
                if (nextBarTop < bottom) {
                    bottom = nextBarTop;
                    top = bottom - mBarHeight;
                }
            }
        }
        drawBar(c, left, top, right, bottom, label);
    }

    private void drawBar(Canvas c, int left, int top, int right, int bottom, String label) {
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text in a bar of mBarHeight: fm.top is negative and fm.bottom positive. For
        // height 88, top -30 and bottom 8, (88 - 8 + 30) / 2 = 55 below the bar's top.
        float baseline = top + (mBarHeight - fm.bottom - fm.top) / 2f;
        c.drawText(label, left + mLabelPaddingLeft, baseline, mTextPaint);
    }

    private boolean hasLabel(int position) {
        return !TextUtils.isEmpty(mCallback.getGroupLabel(position));
    }

    private boolean isGroupStart(int position) {
        String label = mCallback.getGroupLabel(position);
        if (TextUtils.isEmpty(label)) return false;
        // A labelled row at position 0 always starts a group; any other starts one only when its
        // label differs from the row before. A label that returns after another group therefore
        // gets a new bar.
        return position == 0 || !label.equals(mCallback.getGroupLabel(position - 1));
    }

    private int dividerHeight() {
        // A drawable without an intrinsic height reports -1. The result is clamped to 0 so offsets
        // and line bounds never go negative.
        return mDividingLine == null ? 0 : Math.max(mDividingLine.getIntrinsicHeight(), 0);
    }
}
