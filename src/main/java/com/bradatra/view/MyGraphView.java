/*
 * Draws grid lines over a solid background colour, with a width fixed at thirty columns sized from
 * a text label rather than taken from the parent, and moves its parent's horizontal scroll. The
 * column width comes from measuring a sample label at construction; onMeasure turns it into the
 * total width, onSizeChanged records the final size that the grid drawing uses, and smoothScrollTo
 * with computeScroll animate the parent's scroll position rather than this view's own.
 */
package com.bradatra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.bradatra.R;
import com.rennolix.library.util.DensityUtil;

public class MyGraphView extends View {
    private Context mContext;
    private Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mDefaultText = "09/04";
    private int mWidth, mHeight;
    /**
     * Spacing in pixels between neighbouring grid lines, used for both the horizontal and the
     * vertical lines.
     */
    private int mGridInterval = (int) getResources().getDimension(R.dimen.dimen_10dp);
    /**
     * Height of the strip along the bottom edge that the grid lines do not enter.
     */
    private int mBottomHeight = (int) getResources().getDimension(R.dimen.dimen_50dp);
    private int mInterval;
    private float mTextLength;
    private int leftOffset;
    private int rightOffset;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mXLastMove;
    private float mXMove;
    private float mXDown;
    private int lastX;
    private int leftBorder;
    private int rightBorder;

    public MyGraphView(Context context) {
        this(context, null);
    }

    public MyGraphView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGraphView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        mGridPaint.setColor(Color.parseColor("#33ffffff"));
        mGridPaint.setStrokeWidth(DensityUtil.dip2px(mContext, 1.0f));
        measureText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //计算总宽
        int width = leftOffset + rightOffset + 30 * mInterval;
        // The height follows whatever the parent offers, while the width spec is ignored. Example:
        // mInterval 100 with both offsets 0 gives a width of 3000 pixels.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    private void measureText() {
        //根据文字计算宽度
        mTextLength = mTextPaint.measureText(mDefaultText);
        // Each column is the sample label's width plus 10dp on each side; a 60-pixel label with
        // 10dp = 20 pixels gives 100 pixels. The label is measured with the paint's default text
        // size.
        mInterval = (int) (mTextLength + getResources().getDimension(R.dimen.dimen_10dp) * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#2d7bee"));
        drawGridLine(canvas);
    }

    private void drawGridLine(Canvas canvas) {
        //grid line
        for (int i = 0; i <= mHeight - mBottomHeight; i += mGridInterval) {
            canvas.drawLine(0, i, mWidth, i, mGridPaint);
        }
        // Vertical lines also stop at the top of the bottom strip, so that strip stays free of
        // grid.
        for (int i = 0; i <= mWidth; i += mGridInterval) {
            canvas.drawLine(i, 0, i, mHeight - mBottomHeight, mGridPaint);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame moves the parent to the scroller's current position and asks for another
        // draw, until the scroller reports that it has finished.
        if (mScroller.computeScrollOffset()) {
            ((View) getParent()).scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    public void smoothScrollTo(int destX, int destY) {
        int scrollX = ((View) getParent()).getScrollX();
        // Measured from the parent's current scroll, so a call made during a running scroll starts
        // again from wherever the parent has reached.
        int delta = destX - scrollX;
        // Scrolls horizontally only, over a fixed 2 s. destY is ignored, and the start point is
        // the parent's scrollX, which is what computeScroll moves.
        mScroller.startScroll(scrollX, 0, delta, 0, 2000);
        invalidate();
    }
}
