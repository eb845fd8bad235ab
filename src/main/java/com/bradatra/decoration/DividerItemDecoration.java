/*
 * Reads the theme's listDivider drawable once and uses it in two steps of each pass.
 * getItemOffsets reserves the drawable's intrinsic height below each child, or its width to the
 * right, and onDraw paints it into that strip. Any orientation other than VERTICAL is handled as
 * horizontal. With no listDivider in the theme, nothing is reserved or drawn.
 */
package com.bradatra.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's listDivider between the rows (VERTICAL) or columns (HORIZONTAL) of a linear
 * list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;
    private final int mOrientation;

    /**
     * @param orientation {@link LinearLayoutManager#VERTICAL} or {@link LinearLayoutManager#HORIZONTAL}
     */
    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // recycle returns the TypedArray to its pool; the drawable fetched before it stays usable.
        a.recycle();
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontalLines(c, parent);
        } else {
            drawVerticalLines(c, parent);
        }
    }

    private void drawHorizontalLines(Canvas c, RecyclerView parent) {
        // Lines span the list's padded width, not each child's own width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The margin places the line below the row's space, and the translation makes it
            // follow a row while it animates. Example: bottom 200, margin 8 and translationY -3.6
            // give top 200 + 8 - 4 = 204.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    private void drawVerticalLines(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This is the column case of the same rule: the line starts after the right margin,
            // moved by translationX.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every child gets the offset, including the last, so a divider also follows the final
            // row.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
