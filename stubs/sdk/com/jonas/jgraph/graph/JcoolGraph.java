// Stand-in for the JGraph chart library (not served here): only the members this app calls.
package com.jonas.jgraph.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jonas.jgraph.models.Jchart;
import com.jonas.jgraph.utils.CalloutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart: the points of the fed Jcharts joined by a line over a shaded area, their labels
 * under the chart and value callouts above them. With scrolling on, points keep a fixed spacing
 * and the chart scrolls sideways; a tap selects the nearest point.
 */
public class JcoolGraph extends View {

    protected Context mContext;
    protected List<Jchart> mJcharts = new ArrayList<>();
    protected RectF mChartArea = new RectF();
    protected Paint mSelectedTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAbscissaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean mScrollAble;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mSelectedMode;
    private int mSelected = -1;
    private int mLinePointRadio;
    private int mNormalColor = Color.GRAY;
    private int[] mLineColors;
    private int[] mAreaColors;
    private float mScrollX;
    private float mDownX;
    private float mLastX;

    public JcoolGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mDensity = context.getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mLinePaint.setColor(mNormalColor);
        mAreaPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setStyle(Paint.Style.FILL);
        mAbscissaPaint.setTextSize(11 * mDensity);
        mAbscissaPaint.setTextAlign(Paint.Align.CENTER);
        mAbscissaPaint.setColor(Color.GRAY);
        mSelectedTextPaint.setTextSize(12 * mDensity);
        mSelectedTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedTextBgPaint.setStyle(Paint.Style.FILL);
        mLinePointRadio = (int) (3 * mDensity);
    }

    /** 1 shows the value callout of every point; 0 only that of the selected point. */
    public void setSelectedMode(int mode) {
        mSelectedMode = mode;
        invalidate();
    }

    public void setScrollAble(boolean scrollAble) {
        mScrollAble = scrollAble;
        mScrollX = 0;
        invalidate();
    }

    public void setLinePointRadio(int radius) {
        mLinePointRadio = radius;
        invalidate();
    }

    public float getLineWidth() {
        return mLinePaint.getStrokeWidth();
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        mLinePaint.setColor(color);
        invalidate();
    }

    public void setAbscissaColor(int color) {
        mAbscissaPaint.setColor(color);
        invalidate();
    }

    /** Colours of the line, left to right. */
    public void setPaintShaderColors(int... colors) {
        mLineColors = colors;
        invalidate();
    }

    /** Colours of the area under the line, top to bottom. */
    public void setShaderAreaColors(int... colors) {
        mAreaColors = colors;
        invalidate();
    }

    public void feedData(List<Jchart> charts) {
        mJcharts = charts == null ? new ArrayList<Jchart>() : new ArrayList<>(charts);
        mSelected = mJcharts.isEmpty() ? -1 : mJcharts.size() - 1;
        mScrollX = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (200 * mDensity);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    private float interval() {
        if (mJcharts.isEmpty()) {
            return 0;
        }
        return mScrollAble ? 56 * mDensity : mChartArea.width() / mJcharts.size();
    }

    private float contentWidth() {
        return interval() * mJcharts.size();
    }

    /** Places every point inside the chart area. */
    private void layoutPoints() {
        mChartArea.set(getPaddingLeft(), getPaddingTop() + CalloutHelper.getCalloutHeight() + 8 * mDensity,
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - 24 * mDensity);
        float max = 0;
        for (Jchart jc : mJcharts) {
            max = Math.max(max, jc.getUpper());
        }
        float interval = interval();
        for (int i = 0; i < mJcharts.size(); i++) {
            Jchart jc = mJcharts.get(i);
            float h = max <= 0 ? 0 : jc.getUpper() / max * mChartArea.height() * jc.getAniratio();
            jc.setHeight(Math.max(0, h));
            jc.getMidPointF().set(mChartArea.left + interval * (i + 0.5f) - mScrollX, mChartArea.bottom - jc.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mJcharts.isEmpty()) {
            return;
        }
        layoutPoints();
        drawArea(canvas);
        drawLine(canvas);
        drawLinePoint(canvas);
        if (isDrawAxesX()) {
            canvas.drawLine(mChartArea.left, mChartArea.bottom, mChartArea.right, mChartArea.bottom, mAbscissaPaint);
        }
        float labelY = mChartArea.bottom + 16 * mDensity;
        for (Jchart jc : mJcharts) {
            if (jc.getXmsg() != null) {
                canvas.drawText(jc.getXmsg(), jc.getMidPointF().x, labelY, mAbscissaPaint);
            }
        }
        drawYabscissaMsg(canvas);
        if (mSelectedMode == 1) {
            for (Jchart jc : mJcharts) {
                drawSelectedText(canvas, jc);
            }
        } else if (mSelected >= 0 && mSelected < mJcharts.size()) {
            drawSelectedText(canvas, mJcharts.get(mSelected));
        }
    }

    private void drawArea(Canvas canvas) {
        Path path = new Path();
        PointF first = mJcharts.get(0).getMidPointF();
        path.moveTo(first.x, mChartArea.bottom);
        for (Jchart jc : mJcharts) {
            path.lineTo(jc.getMidPointF().x, jc.getMidPointF().y);
        }
        path.lineTo(mJcharts.get(mJcharts.size() - 1).getMidPointF().x, mChartArea.bottom);
        path.close();
        if (mAreaColors != null && mAreaColors.length > 1) {
            mAreaPaint.setShader(new LinearGradient(0, mChartArea.top, 0, mChartArea.bottom, mAreaColors, null,
                    Shader.TileMode.CLAMP));
        } else {
            mAreaPaint.setShader(null);
            mAreaPaint.setColor(mAreaColors != null && mAreaColors.length == 1 ? mAreaColors[0] : Color.TRANSPARENT);
        }
        canvas.drawPath(path, mAreaPaint);
    }

    private void drawLine(Canvas canvas) {
        if (mJcharts.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < mJcharts.size(); i++) {
            PointF p = mJcharts.get(i).getMidPointF();
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (mLineColors != null && mLineColors.length > 1) {
            mLinePaint.setShader(new LinearGradient(mChartArea.left, 0, mChartArea.right, 0, mLineColors, null,
                    Shader.TileMode.CLAMP));
        } else {
            mLinePaint.setShader(null);
            mLinePaint.setColor(mLineColors != null && mLineColors.length == 1 ? mLineColors[0] : mNormalColor);
        }
        canvas.drawPath(path, mLinePaint);
    }

    /** Draws a dot on every point. */
    protected void drawLinePoint(Canvas canvas) {
        mPointPaint.setColor(mNormalColor);
        for (Jchart jc : mJcharts) {
            canvas.drawCircle(jc.getMidPointF().x, jc.getMidPointF().y, mLinePointRadio, mPointPaint);
        }
    }

    protected boolean isDrawAxesX() {
        return true;
    }

    /** Writes the largest value at the top left of the chart area. */
    protected void drawYabscissaMsg(Canvas canvas) {
        Jchart top = null;
        for (Jchart jc : mJcharts) {
            if (top == null || jc.getUpper() > top.getUpper()) {
                top = jc;
            }
        }
        if (top != null) {
            Paint.Align align = mAbscissaPaint.getTextAlign();
            mAbscissaPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(top.getShowMsg(), mChartArea.left + 2 * mDensity, mChartArea.top, mAbscissaPaint);
            mAbscissaPaint.setTextAlign(align);
        }
    }

    /** Draws the value of the point in a box above it. */
    protected void drawSelectedText(Canvas canvas, Jchart jc) {
        String msg = jc.getShowMsg();
        PointF p = jc.getMidPointF();
        float w = mSelectedTextPaint.measureText(msg) + 10 * mDensity;
        float h = CalloutHelper.getCalloutHeight();
        RectF box = new RectF(p.x - w / 2, p.y - mLinePointRadio - 4 * mDensity - h, p.x + w / 2,
                p.y - mLinePointRadio - 4 * mDensity);
        mSelectedTextBgPaint.setColor(jc.getPopBgColor());
        canvas.drawRoundRect(box, 3 * mDensity, 3 * mDensity, mSelectedTextBgPaint);
        canvas.drawText(msg, box.centerX(), box.centerY() + CalloutHelper.getTextHeight(mSelectedTextPaint) / 2,
                mSelectedTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mLastX = mDownX;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mScrollAble) {
                    float maxScroll = Math.max(0, contentWidth() - mChartArea.width());
                    mScrollX = Math.max(0, Math.min(maxScroll, mScrollX + mLastX - event.getX()));
                    mLastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < 10 * mDensity && !mJcharts.isEmpty()) {
                    float best = Float.MAX_VALUE;
                    for (int i = 0; i < mJcharts.size(); i++) {
                        float d = Math.abs(mJcharts.get(i).getMidPointF().x - event.getX());
                        if (d < best) {
                            best = d;
                            mSelected = i;
                        }
                    }
                    invalidate();
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
