/*
 * Caps a scroll view's height at two thirds of the screen height. The single child is measured
 * with no height limit to get its full content height, and the view takes the smaller of that
 * height and the cap. Its width is the child's measured width.
 */
package com.bradatra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ScrollView;

public class AutoFitScrollView extends ScrollView {

    private int MAX_HEIGHT = 300;

    public AutoFitScrollView(final Context context) {
        this(context, null);
    }

    public AutoFitScrollView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Every constructor chains here, so the default of 300 is always replaced. On a display
        // 1920 px tall the cap is 1280 px: content 800 px tall shows at 800, and content 2000 px
        // tall shows at 1280.
        MAX_HEIGHT = dm.heightPixels * 2 / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View childView = this.getChildAt(0);
        childView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int myHeight = childView.getMeasuredHeight();
        int myWidth = childView.getMeasuredWidth();
        setMeasuredDimension(myWidth, Math.min(myHeight, MAX_HEIGHT));
    }
}
