/*
 * onSizeChanged works out a centred rounded rectangle with ID-card proportions and builds an
 * even-odd path: the full view plus that rectangle. onDraw fills the path with translucent black,
 * which leaves the rectangle uncovered, then strokes a white border around it.
 */
package com.bradatra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Dark mask over the camera preview with a clear, outlined ID-card-shaped window in the middle,
 * so the user can line the card up.
 */
public class MaskPierceView extends View {

    /** ID card width : height (85.6mm x 54mm) */
    private static final float CARD_RATIO = 85.6f / 54f;
    /**
     * The share of the view's width, and also at most its height, that the window may take.
     */
    private static final float WIDTH_PERCENT = 0.85f;

    private Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mMaskPath = new Path();
    private RectF mHoleRect = new RectF();
    private float mCorner;

    public MaskPierceView(Context context) {
        this(context, null);
    }

    public MaskPierceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskPierceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setColor(Color.parseColor("#99000000"));
        mMaskPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        mCorner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float holeWidth = w * WIDTH_PERCENT;
        float holeHeight = holeWidth / CARD_RATIO;
        // The window first fits the width. If it is then too tall, it fits the height instead. For
        // 1080×1920 the window is 918 × ≈579. For 1920×1080, 1632 wide gives ≈1030 tall, more than
        // 918, so it becomes ≈1455 × 918.
        if (holeHeight > h * WIDTH_PERCENT) {
            holeHeight = h * WIDTH_PERCENT;
            holeWidth = holeHeight * CARD_RATIO;
        }
        float left = (w - holeWidth) / 2f;
        float top = (h - holeHeight) / 2f;
        mHoleRect.set(left, top, left + holeWidth, top + holeHeight);
        mMaskPath.reset();
        // With even-odd filling, the area inside both shapes is left unfilled, which makes the
        // hole.
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, w, h, Path.Direction.CW);
        mMaskPath.addRoundRect(mHoleRect, mCorner, mCorner, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.drawRoundRect(mHoleRect, mCorner, mCorner, mBorderPaint);
    }
}
