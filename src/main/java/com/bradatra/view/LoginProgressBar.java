/*
 * A progress bar that draws its current percentage as centred text and animates it up from 0.
 * start drives a 0-to-1 animator whose fraction times mMax becomes the progress; every redraw
 * checks whether progress has passed mMax minus a random 3 to 9 and, if so, cancels the animator,
 * so the figure halts short of 100 until the caller sets it. stop resets the progress to 0 and
 * cancels any running animator.
 */
package com.bradatra.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.bradatra.R;

import java.util.Random;

public class LoginProgressBar extends ProgressBar {

    private ObjectAnimator animator;
    private float mStrokeWidth = 10;
    private RectF mRectF = new RectF();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMax = 100;
    private float mProgress = 0;
    private final int mWaitProgress;//剩余3-9%

    public LoginProgressBar(Context context) {
        this(context, null);
    }

    public LoginProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_18sp));
        mTextPaint.setColor(0xffffffff);
        // Chosen once per instance, so every run of start on this view halts at the same point.
        mWaitProgress = waitProgress();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With mWaitProgress 6 the stop point is 94: the first frame above 94 is still drawn, and
        // after it no more animator updates arrive.
        if (mProgress > mMax - mWaitProgress) {
            cancel();
        }

        int x = getWidth() / 2;
        int y = getHeight() / 2;

        // The cast truncates, so a progress of 94.9 shows as 94%.
        String text = (int) mProgress + "%";
        float textLenght = mTextPaint.measureText(text);
        //直接往画布上写字符串
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Top is negative, so subtracting half of top and bottom centres the text's full height on
        // the view's middle line.
        canvas.drawText(text,
                x,
                (int) (y - fontMetrics.top / 2 - fontMetrics.bottom / 2),
                mTextPaint);
    }


    public void setProgress(float progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void start(long duration) {
        // Cancelling the old animator first keeps two update listeners from writing progress at
        // the same time.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // The animated property value is not used; the progress comes only from the update
        // listener below.
        animator = ObjectAnimator.ofFloat(this, "xxxx", 0f, 1f);
        // Runs for half the requested time, so start(4000) would reach 100 after 2 seconds if
        // nothing cancelled it.
        animator.setDuration(duration / 2);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedFraction already has the decelerating curve applied, so progress
                // climbs fast at first and slows near the end; a fraction of 0.5 gives 50.
                float value = animation.getAnimatedFraction() * mMax;
                setProgress(value);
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
        int progress = 0;
        Random random = new Random();
        // nextInt(10) gives 0 to 9 and values below 3 are drawn again, so the result is always 3
        // to 9.
        while (progress < 3) {
            progress = random.nextInt(10);
        }
        return progress;
    }
}
