/*
 * A numeric text field drawn as a row of rounded boxes, one per allowed character, with each typed
 * character centred in its own box instead of the normal text. The box count comes from the length
 * limit read out of the field's input filters at construction; onSizeChanged makes the boxes
 * square and sizes the gaps, drawRect lays out and stores one rectangle per box, and drawText then
 * reads those stored rectangles, so boxes must be drawn before text in each pass. After each edit
 * the view redraws and, once the text reaches the limit, hands it to the full-input listener.
 */
package com.bradatra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class InputCaptchaView extends AppCompatEditText implements TextWatcher {

    /**
     * 每个方框间距
     */
    private int mIntervalDistance = 100;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF rectF = new RectF();
    /**
     * Refilled on every drawRect; entry i is the box for the i-th character, which drawText uses
     * to centre that character.
     */
    private List<RectF> mCenterPoints = new ArrayList<>();
    /**
     * Border stroke in pixels; half of it (2 by integer division) is inset at each edge so the
     * stroke is not cut off at the view bounds.
     */
    private int mBorderWidth = 5;

    private String mText;
    private int mMaxLength;
    private int mItemWidth;
    private int mItemHeight;
    private boolean isInit;

    public InputCaptchaView(@NonNull Context context) {
        this(context, null);
    }

    public InputCaptchaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputCaptchaView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the superclass constructor has applied XML attributes such as a length
        // filter; without a length filter the box count stays 0.
        getMaxLength();
        // The cursor and background are hidden because the boxes and characters drawn in onDraw
        // take the place of the normal text look.
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        mPaint.setColor(Color.parseColor("#80ffffff"));
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // Text size and colour are copied once here, so a later change to the field's text colour
        // or size does not reach this paint.
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setColor(getCurrentTextColor());
        addTextChangedListener(this);
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemHeight = h;
        mItemWidth = h;
        // Each box is a square with side h, and the width left over is split into mMaxLength - 1
        // gaps, less half the border. Example: w = 600, h = 80 and six boxes give (600 - 480) / 5
        // - 2 = 22 pixels per gap.
        mIntervalDistance = (w - mItemWidth * mMaxLength) / (mMaxLength - 1) - mBorderWidth / 2;
        isInit = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Boxes go first because drawText reads the rectangles that drawRect stores in this same
        // pass.
        drawRect(canvas);
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(mText)) return;

        for (int i = 0; i < mText.length(); i++) {
            // One character at a time, so character i lands in box i.
            String txt = mText.substring(i, i + 1);
            mTextPaint.setStyle(Paint.Style.FILL);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics1 = mTextPaint.getFontMetrics();
            RectF rect = this.mCenterPoints.get(i);
            // Puts the middle of the font's top-to-bottom span on the box centre; top is negative,
            // so with top -40 and bottom 10 the baseline sits 15 pixels below centreY.
            int baseline = (int) (rect.centerY() - fontMetrics1.top / 2 - fontMetrics1.bottom / 2);
            canvas.drawText(txt, rect.centerX(), baseline, mTextPaint);
        }
    }

    private void drawRect(Canvas canvas) {
        mCenterPoints.clear();
        for (int i = 0; i < mMaxLength; i++) {
            rectF = new RectF();
            // Box i starts after i boxes and i gaps, shifted by half the border. Example: side 80,
            // gap 22, border 5 puts box 2 at 204 + 2 = 206.
            rectF.left = (mItemWidth + mIntervalDistance) * i + mBorderWidth / 2;
            rectF.top = mBorderWidth / 2;
            rectF.right = rectF.left + mItemWidth;
            rectF.bottom = mItemHeight - mBorderWidth / 2;
            canvas.drawRoundRect(rectF, 5, 5, mPaint);
            mCenterPoints.add(rectF);
        }
    }

    public int getMaxLength() {
        int length = 0;
        try {
            InputFilter[] filters = getFilters();

            // Finds the platform length filter by class name and reads its private max field by
            // reflection; if several filters match, the last one read wins.
            for (InputFilter filter : filters) {
                Class<? extends InputFilter> filterClass = filter.getClass();
                if (filterClass.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] f = filterClass.getDeclaredFields();
                    for (Field field : f) {
                        if (field.getName().equals("mMax")) {
                            field.setAccessible(true);
                            length = (int) field.get(filter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure is printed and leaves the count at 0.
            e.printStackTrace();
        }
        mMaxLength = length;
        return length;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        mText = s.toString();
        postInvalidate();
        // Fires on each edit that leaves the text exactly at the limit, so deleting and retyping
        // the last digit reports the full text again.
        if (mText.length() == mMaxLength && mOnFullInputListener != null) {
            mOnFullInputListener.onFull(mText);
        }
    }

    private OnFullInputListener mOnFullInputListener;

    public void setOnFullInputListener(OnFullInputListener onFullInputListener) {
        mOnFullInputListener = onFullInputListener;
    }

    public interface OnFullInputListener {
        void onFull(String text);
    }
}
