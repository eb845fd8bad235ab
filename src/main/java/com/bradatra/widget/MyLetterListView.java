/*
 * Draws the letter index A–Z and # in equal-height rows, with the touched row highlighted and
 * bold. onTouchEvent maps the finger's Y to a row, clamped to the ends. It reports a row to the
 * listener only when the row changes, and on release or cancel it clears the highlight and calls
 * onTouchingLetterUp. mChoose and mShowBackground carry the touch state into onDraw.
 */
package com.bradatra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的字母索引条：A-Z 和 #，手指按下或滑过时回调所在字母，抬起时回调 onTouchingLetterUp。
 */
public class MyLetterListView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted; it is set back to -1 whenever the touch ends.
     */
    private int mChoose = -1;
    private boolean mShowBackground;

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred width is twice the width of "W", plus padding. The preferred height is one
        // line spacing per letter; both are limited by the parent's specs.
        int width = (int) (mPaint.measureText("W") * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mPaint.getFontSpacing() * LETTERS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowBackground) {
            canvas.drawColor(Color.parseColor("#20000000"));
        }
        float itemHeight = getItemHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres each glyph in its row. With itemHeight 20, top -11 and bottom 3, the offset is
        // (20 - 3 + 11) / 2 = 14.
        float baselineOffset = (itemHeight - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + itemHeight * i + baselineOffset, mPaint);
        }
    }

    private float getItemHeight() {
        // Rows split the actual height, not the measured one, so the letters stretch to fill a
        // taller view.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With 540px of content, each row is 20px: y = 65 gives row 3, "D". A Y above or below the
        // view is clamped to A or #.
        int index = (int) ((event.getY() - getPaddingTop()) / getItemHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through so that a press also selects and reports the letter under the
                // finger.
                mShowBackground = true;
                // fall through
            case MotionEvent.ACTION_MOVE:
                // Moving within one row does not report that row again.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(index, LETTERS[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mShowBackground = false;
                mChoose = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onTouchingLetterUp();
                }
                return true;
            default:
                // Every event is consumed, so the whole gesture stays with this view.
                return true;
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int position, String letter);

        void onTouchingLetterUp();
    }
}
