/*
 * Draws a circular percentage indicator: a faint full ring, a white arc from twelve o'clock
 * sweeping progress/max of 360 degrees, and the whole-number percentage in the middle. start runs
 * an animator that feeds setProgress from 0 toward max. Each redraw checks whether progress has
 * passed max minus a random margin and cancels the animator once it has, so the ring holds short
 * of full until setProgress or stop is called.
 */
package com.bradatra.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.bradatra.R;

import java.util.Random;

public class CircleProgressView extends View {

    private float mStrokeWidth = 10;
    private RectF mRectF = new RectF();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mMax = 100;
    private float mProgress = 0;
    private ObjectAnimator animator;

    /**
     * Fixed per view instance. With mMax 100 and a margin of 6, the animator is cancelled on the
     * first redraw after progress passes 94.
     */
    private final int mWaitProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setFlags(mPaint.getFlags() | Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_18sp));
        mTextPaint.setColor(Color.WHITE);
        mWaitProgress = waitProgress();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress > (mMax - mWaitProgress)) {
            cancel();
        }
        int width = getWidth() / 2;
        int height = getHeight() / 2;
        // The radius is half the smaller side, so a 200x120 view gets radius 60, centered at (100,
        // 60).
        int radius = width < height ? width : height;
        float strokeRadius = mStrokeWidth / 2;

        mPaint.setColor(Color.parseColor("#26ffffff"));
        // Taking off half the stroke keeps the ring's stroke inside the view bounds.
        canvas.drawCircle(width, height, radius - strokeRadius, mPaint);

        mPaint.setColor(Color.WHITE);
        String content = ((int) mProgress) + "%";
        mTextPaint.measureText(content);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Font top is negative and bottom is positive, so this centers the glyph box vertically:
        // with top -20 and bottom 6 the baseline sits 7 px below center.
        int baseline = (int) (height - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        canvas.drawText(content, width, baseline, mTextPaint);

        mRectF.left = width - radius + strokeRadius;
        mRectF.top = height - radius + strokeRadius;
        mRectF.right = width + radius - strokeRadius;
        mRectF.bottom = height + radius - strokeRadius;
        // The sweep runs clockwise from -90 degrees, the top; progress 25 of 100 gives a 90 degree
        // arc.
        canvas.drawArc(mRectF, -90, 360 * mProgress / mMax, false, mPaint);
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void start(long duration) {
        // A running animator is cancelled first so only one drives the progress.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animator = ObjectAnimator.ofFloat(this, "xxxx", 0, 1);
        // The animation covers half the requested duration and decelerates; each frame maps the
        // animated fraction 0..1 onto 0..mMax.
        animator.setDuration(duration / 2);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction() * mMax;
                setProgress(progress);
            }
        });
        animator.start();
    }

    public void stop() {
        mProgress = 0;
        cancel();
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private int waitProgress() {
        int result = 0;
        Random r = new Random();
        // nextInt(10) yields 0 to 9, and values below 3 are drawn again, so the result is always
        // between 3 and 9.
        while (result < 3) {
            result = r.nextInt(10);
        }
        return result;
    }
}
