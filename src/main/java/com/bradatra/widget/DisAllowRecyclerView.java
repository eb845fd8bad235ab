package com.bradatra.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView shown at its full height inside a scrolling parent: it neither scrolls nor takes
 * touches, so every drag goes to the parent.
 */
public class DisAllowRecyclerView extends RecyclerView {

    public DisAllowRecyclerView(Context context) {
        this(context, null);
    }

    public DisAllowRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisAllowRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
