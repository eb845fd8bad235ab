/*
 * Draws a warning bar in onDraw: a background colour, then a sign rotated by mRotation, a chevron
 * at the right, and the title of the current TyphoonInfo ellipsized into the space between them.
 * onStart creates a repeating ValueAnimator on first use; it writes mRotation and invalidates on
 * each frame. onStop and detaching from the window cancel it. A click opens the typhoon screen
 * with the info's URL and a Share built from its title, content and URL. Calls do nothing while no
 * info with a URL is set.
 */
package com.bradatra.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bradatra.entites.Share;
import com.bradatra.entites.TyphoonInfo;
import com.bradatra.module.main.WeatherTyphoonActivity;

/**
 * Typhoon warning bar: a turning typhoon sign, the warning title and an arrow. Tapping it opens
 * the typhoon page. The sign turns between onStart() and onStop(). Hidden until the screen shows
 * it for a current typhoon.
 */
public class TypehoonView extends View {

    private static final int BG_COLOR = Color.parseColor("#fff3e0");
    private static final int SIGN_COLOR = Color.parseColor("#ff6d00");
    private static final int TEXT_COLOR = Color.parseColor("#e65100");

    private TyphoonInfo mTyphoonInfo;
    private final Paint mSignPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mDensity;
    private float mRotation;
    private ValueAnimator mAnimator;

    public TypehoonView(Context context) {
        this(context, null);
    }

    public TypehoonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypehoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar starts as GONE, and nothing in this class makes it visible, so the owner must
        // show it.
        setVisibility(GONE);
        mDensity = getResources().getDisplayMetrics().density;
        mSignPaint.setColor(SIGN_COLOR);
        mSignPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until info with a non-empty URL has been set.
                if (mTyphoonInfo == null || TextUtils.isEmpty(mTyphoonInfo.getUrl())) {
                    return;
                }
                Share share = new Share(mTyphoonInfo.getTitle(), mTyphoonInfo.getContent(), mTyphoonInfo.getUrl());
                WeatherTyphoonActivity.launch(getContext(), mTyphoonInfo.getUrl(), share);
            }
        });
    }

    /**
     * Only a redraw is needed; the height does not depend on the info.
     */
    public void setTyphoonInfo(TyphoonInfo typhoonInfo) {
        mTyphoonInfo = typhoonInfo;
        invalidate();
    }

    /**
     * Starts turning the typhoon sign.
     */
    public void onStart() {
        // The animator is created once and reused, so repeated onStart calls do not add more
        // update listeners.
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 360f);
            mAnimator.setDuration(2000);
            mAnimator.setInterpolator(new LinearInterpolator());
            // Each 2000 ms cycle takes the sign from 0° to 360° at a constant speed, and repeats
            // without end until cancelled.
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mRotation = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // Without this guard, a second onStart would restart the spin from 0° and make it jump.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    /**
     * Stops turning the typhoon sign.
     */
    public void onStop() {
        if (mAnimator != null) {
            // Cancelling leaves mRotation at its last value, so the sign stays drawn at that
            // angle.
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer calls invalidate() on a view that has left the
        // window.
        onStop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at 40dp plus vertical padding, then limited by the parent's spec. At
        // density 2 with no padding, that is 80px.
        int height = (int) (40 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BG_COLOR);
        float top = getPaddingTop();
        // All vertical positions use the padded content area, so every part is centred on centerY.
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerY = top + contentHeight / 2f;
        float padding = 12 * mDensity;

        // typhoon sign: a ring with two hooked arms, turning
        float radius = contentHeight * 0.28f;
        // The sign's radius is 28% of the content height. For 80px that is 22.4px, and cx sits
        // 12dp plus that radius in from the left padding.
        float cx = getPaddingLeft() + padding + radius;
        canvas.save();
        // The rotation is applied around the sign's centre only. restore() undoes it before the
        // arrow and text are drawn.
        canvas.rotate(mRotation, cx, centerY);
        mSignPaint.setStyle(Paint.Style.STROKE);
        mSignPaint.setStrokeWidth(radius * 0.35f);
        canvas.drawCircle(cx, centerY, radius * 0.45f, mSignPaint);
        mArcRect.set(cx - radius, centerY - radius, cx + radius, centerY + radius);
        // Two 100° arcs start 180° apart on the outer circle, so they form the two opposite arms
        // around the inner ring.
        canvas.drawArc(mArcRect, 180, 100, false, mSignPaint);
        canvas.drawArc(mArcRect, 0, 100, false, mSignPaint);
        canvas.restore();

        // arrow on the right
        float arrowX = getWidth() - getPaddingRight() - padding;
        float arrowSize = 5 * mDensity;
        mSignPaint.setStrokeWidth(1.5f * mDensity);
        // Two strokes meet at (arrowX, centerY) to make a right-pointing chevron 5dp tall on each
        // side.
        canvas.drawLine(arrowX - arrowSize, centerY - arrowSize, arrowX, centerY, mSignPaint);
        canvas.drawLine(arrowX, centerY, arrowX - arrowSize, centerY + arrowSize, mSignPaint);

        // title
        if (mTyphoonInfo != null && !TextUtils.isEmpty(mTyphoonInfo.getTitle())) {
            float textLeft = cx + radius + padding;
            // The text runs from past the sign to short of the chevron. On a narrow bar this width
            // can be zero or below, and then no title is drawn.
            float available = arrowX - arrowSize - padding - textLeft;
            if (available > 0) {
                CharSequence text = TextUtils.ellipsize(mTyphoonInfo.getTitle(), mTextPaint, available, TextUtils.TruncateAt.END);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                // Subtracting the midpoint of top and bottom places the glyph box's centre on
                // centerY.
                float baseline = centerY - (fm.top + fm.bottom) / 2f;
                canvas.drawText(text, 0, text.length(), textLeft, baseline, mTextPaint);
            }
        }
    }
}
