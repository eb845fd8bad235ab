/*
 * Holds a progress value from 0 to 100 and redraws when it changes. onMeasure asks for the height
 * of the text or the thicker bar, plus padding. onDraw lays out, left to right, the reached bar,
 * the "n%" text and the unreached bar with a gap of mTextOffset between them. It moves the text
 * left when it would run past the right edge.
 */
package com.rennolix.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar (0 to 100) that shows the percentage as text at the end of the reached
 * part: reached bar, "n%", then the unreached bar.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;
    private static final int REACHED_COLOR   = Color.rgb(66, 145, 241);
    private static final int UNREACHED_COLOR = Color.rgb(204, 204, 204);

    private final Paint mReachedPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint      = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float mReachedBarHeight;
    private final float mUnreachedBarHeight;
    private final float mTextOffset;

    /**
     * Starts at 0, so the first draw shows "0%" at the left edge with no reached bar.
     */
    private int mProgress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        mReachedBarHeight = 1.5f * density;
        mUnreachedBarHeight = 1.0f * density;
        mTextOffset = 3.0f * density;
        mReachedPaint.setColor(REACHED_COLOR);
        mUnreachedPaint.setColor(UNREACHED_COLOR);
        mTextPaint.setColor(REACHED_COLOR);
        mTextPaint.setTextSize(10 * scaledDensity);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped: -5 gives 0 and 150 gives 100. An unchanged value skips
        // the redraw.
        int value = Math.max(0, Math.min(MAX, progress));
        if (value != mProgress) {
            mProgress = value;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ascent is negative, so descent minus ascent is the full text height.
        int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        int wanted = Math.max(textHeight, (int) Math.max(mReachedBarHeight, mUnreachedBarHeight))
                + getPaddingTop() + getPaddingBottom();
        // The width comes from the spec through getDefaultSize, so wrap_content takes all
        // available width. Only the height is resolved against the wanted size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float width = right - left;
        float centerY = getHeight() / 2f;

        // The reached bar ends one gap before the text. With width 300, left 0, offset 6 and
        // progress 50, reachedEnd is 144 and the text starts at 150. At 0 there is no gap and the
        // text starts at the left.
        float reachedEnd = left + width * mProgress / MAX - (mProgress == 0 ? 0 : mTextOffset);
        float textStart = mProgress == 0 ? left : reachedEnd + mTextOffset;
        // Near 100 the text would pass the edge. With width 300, text width 30 and progress 100,
        // the text would start at 300; it is moved to 270 and the bar now ends at 264.
        if (textStart + textWidth > right) {
            textStart = right - textWidth;
            reachedEnd = textStart - mTextOffset;
        }
        // On a narrow view the shifted reachedEnd can fall at or before left; then no reached bar
        // is drawn.
        if (mProgress > 0 && reachedEnd > left) {
            canvas.drawRect(left, centerY - mReachedBarHeight / 2, reachedEnd, centerY + mReachedBarHeight / 2, mReachedPaint);
        }
        // Places the baseline so the middle of the text sits on centerY, with ascent negative and
        // descent positive.
        float textBaseline = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, textStart, textBaseline, mTextPaint);

        float unreachedStart = textStart + textWidth + mTextOffset;
        // No unreached bar is drawn when the text ends within one gap of the right edge, as at
        // 100%.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mUnreachedBarHeight / 2, right, centerY + mUnreachedBarHeight / 2, mUnreachedPaint);
        }
    }
}
