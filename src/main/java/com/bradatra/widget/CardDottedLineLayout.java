/*
 * Frame layout that takes the height its parent offers and forces its own width to exactly five
 * eighths of that height, so its children get a fixed upright proportion.
 */
package com.bradatra.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardDottedLineLayout extends FrameLayout {
    public CardDottedLineLayout(@NonNull Context context) {
        this(context, null);
    }

    public CardDottedLineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardDottedLineLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The width comes from the height spec's size: 400px tall gives 250px wide, and 401px
        // gives 250.625, truncated to 250. The height spec itself is passed on unchanged.
        int newWidthMeasureSpec=MeasureSpec.makeMeasureSpec((int) (1.0F* MeasureSpec.getSize(heightMeasureSpec)*5/8), MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
    }
}
