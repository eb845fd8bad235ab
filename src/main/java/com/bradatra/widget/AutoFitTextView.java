package com.bradatra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view that lowers its own text size in pixel steps until the text's measured width fits
 * inside the horizontal padding.
 */
public class AutoFitTextView extends TextView{
    private Paint mTextPaint;
    private float ratio = 1f;
    private float mTextSize;

    public AutoFitTextView(Context context) {
        super(context);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void refitText(String text, int textWidth) {
        if (text == null || textWidth <= 0)
            return;

        mTextPaint = new Paint();
        mTextPaint.set(this.getPaint());

        final int targetWidth = this.getWidth() - getPaddingLeft() - getPaddingRight();
        float[] value = new float[text.length()];
        Rect rect = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), rect);

        float size = rect.width();
        mTextSize = getTextSize();
        // Every measured width is scaled by the ratio; a ratio of zero or below counts as 1. With
        // ratio 1.2 and a 100px bounds width, the starting size is 120.
        size *= ratio > 0 ? ratio : 1;

        // Shrink the text one pixel at a time until it fits the available width
        while (size > targetWidth) {
            // Each step lowers the size by one pixel and measures again with measureText, so the
            // new size applies on the next pass.
            mTextSize -= 1;
            mTextPaint.setTextSize(mTextSize);
            size = mTextPaint.measureText(text) * (ratio > 0 ? ratio : 1);
        }
        // The size is set in pixels to match getTextSize, which also returns pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = this.getText().toString(); // Actual text
        final int width = this.getWidth(); // Actual view width

        // The fit runs on every draw, after the superclass has drawn the text.
        refitText(text, width);
    }

    public void setRatio(float ratio){
        this.ratio = ratio;
    }
}
