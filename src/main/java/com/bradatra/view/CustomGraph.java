/*
 * Customizes a JcoolGraph line chart drawn on a blue background. Each point is a white dot joined
 * by a vertical line to a matching dot on the chart bottom. A faint square grid, sized from the
 * spacing of the first two points, is painted beneath the base drawing. The selected point shows a
 * callout with its value plus "M". When a ScrollView is attached, a horizontal drag stops it from
 * intercepting the touch.
 */
package com.bradatra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.bradatra.R;
import com.jonas.jgraph.graph.JcoolGraph;
import com.jonas.jgraph.models.Jchart;
import com.jonas.jgraph.utils.CalloutHelper;
import com.jonas.jgraph.utils.MathHelper;

public class CustomGraph extends JcoolGraph {

    private int mMax;
    private int mMin;
    private float mLastX;

    /**
     * Callout box height in dp, converted to pixels each time a callout is drawn.
     */
    private float mRectHeight = 20;

    private Paint mVLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint;
    /**
     * Dot radius in pixels, read from a 4dp dimension; the stroke width is twice this value.
     */
    private int mRadio;
    private int mStrokeWidth;
    /**
     * Parent scroll view whose touch interception onTouchEvent toggles; while it is null, touches
     * go straight to the base graph.
     */
    private ScrollView mScrollView;

    /**
     * 网格paint
     */
    private Paint mGridPaint = new Paint();

    public CustomGraph(Context context) {
        this(context, null);
    }

    public CustomGraph(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayerType();
        this.setBackgroundColor(Color.parseColor("#2678f2"));
        mRadio = getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        mStrokeWidth = mRadio * 2;

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        setSelectedMode(1);
        mSelectedTextPaint.setTextSize(MathHelper.dip2px(mContext, 12));
        mSelectedTextPaint.setColor(Color.parseColor("#2678f2"));

        mAbscissaPaint.setColor(Color.WHITE);

        mVLinePaint.setColor(Color.parseColor("#ffffff"));
        mVLinePaint.setStrokeWidth(MathHelper.dip2px(context, 1));

        mGridPaint.setColor(Color.parseColor("#25ffffff"));
        mGridPaint.setStrokeWidth(MathHelper.dip2px(context, 0.5f));
    }

    private void setupLayerType() {
        // 小米 Android 6.0.1 使用软件绘制
        try {
            String deviceBrand = getDeviceBrand();
            String version = getSystemVersion();
            // Only this brand and release switch to a software layer. An exception while reading
            // the build info is swallowed, which leaves the default layer type.
            if (deviceBrand.equals("Xiaomi") && version.equals("6.0.1")) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
        }
    }

    public void setScrollView(ScrollView scrollView) {
        mScrollView = scrollView;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    protected void drawYabscissaMsg(Canvas canvas) {
    }

    @Override
    protected boolean isDrawAxesX() {
        return false;
    }

    @Override
    protected void drawLinePoint(Canvas canvas) {
        // Replaces the base point drawing: each chart's mid point becomes a dot with a drop line.
        for (int i = 0; i < mJcharts.size(); i++) {
            drawNormal(canvas, mJcharts.get(i).getMidPointF());
        }
    }

    @Override
    protected void drawSelectedText(Canvas canvas, Jchart jc) {
        // The gap passed is the dot radius plus the stroke width, 12 + 24 = 36 px at 3x density,
        // so the box floats clear of a circle of that size around the point.
        drawCalloutActual(canvas, jc, true, mRadio + mStrokeWidth,
                mChartArea.right, mSelectedTextBgPaint, mSelectedTextPaint, mScrollAble);
    }

    /**
     * 弹出框
     */
    public void drawCalloutActual(final Canvas canvas, @NonNull final Jchart jc, final boolean showNegetive,
                                  final float negetive, final float maxRight,
                                  final Paint bgPaint, final Paint textPaint, boolean scrollAble) {
        bgPaint.setColor(jc.getPopBgColor());

        // Half the gap plus 2dp separates the point from the box; with a 36 px gap at 3x density
        // this is 6 + 18 = 24 px.
        final float margin = CalloutHelper.dip2px(2) + (negetive / 2);
        if (jc.getHeight() <= 0) {
            return;
        }

        final PointF stopPointF = jc.getMidPointF();
        final String msg = String.valueOf(jc.getShowMsg() + "M");
        final Path bgPath = new Path();
        float RECT_HEIGHT = CalloutHelper.dip2px(mRectHeight);
        final float RECT_MARGIN = CalloutHelper.dip2px(5);
        final float TRIANGLE_HEIGHT = CalloutHelper.dip2px(4);

        canvas.drawPath(bgPath, bgPaint);

        float msgWidth = textPaint.measureText(msg);
        // The box is centered on the point's x and is as wide as the text plus 5dp on each side.
        // Its bottom sits margin plus triangle height above the point.
        RectF bgRectF = new RectF(stopPointF.x - (msgWidth / 2) - RECT_MARGIN,
                stopPointF.y - margin - TRIANGLE_HEIGHT - RECT_HEIGHT,
                stopPointF.x + (msgWidth / 2) + RECT_MARGIN,
                stopPointF.y - margin - TRIANGLE_HEIGHT);

        // With showNegetive false, the box moves below the point by the gap, the helper's callout
        // height, the triangle and 2dp.
        if (!showNegetive) {
            bgRectF.offset(0, negetive + CalloutHelper.getCalloutHeight() +
                    TRIANGLE_HEIGHT + CalloutHelper.dip2px(2));
        }

        float offsetRight = 0f;
        // Only a non-scrollable chart is held to maxRight; a scrollable one keeps offsetRight at
        // 0.
        if (!scrollAble) {
            offsetRight = bgRectF.right - maxRight;
        }

        float left = stopPointF.x;
        // The box and the text x shift together. With point x 100, text 40 wide and a 10 px
        // margin, the box is 70..130; with maxRight 120 it moves 11 px to 59..119, and the text x
        // moves to 89.
        if (offsetRight > 0) {
            bgRectF.right -= offsetRight + 1;
            bgRectF.left -= offsetRight + 1;
            left -= offsetRight + 1;
        } else if (bgRectF.left < 0) {
            float offsetLeft = bgRectF.left;
            bgRectF.right -= offsetLeft - 1;
            bgRectF.left = 1;
            left -= offsetLeft - 1;
        }

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_12sp));
        // The baseline is the box's vertical middle plus half the text height, which centers the
        // label in the box.
        canvas.drawText(msg, left,
                bgRectF.bottom - bgRectF.height() / 2 + CalloutHelper.getTextHeight(textPaint) / 2,
                textPaint);
    }

    private void drawNormal(Canvas canvas, PointF point) {
        mPointPaint.setColor(Color.WHITE);
        canvas.drawCircle(point.x, point.y, mRadio, mPointPaint);

        // A second dot on the chart bottom under the point, joined by a 1dp line, ties each value
        // to the baseline.
        canvas.drawCircle(point.x, mChartArea.bottom, mRadio, mPointPaint);
        canvas.drawLine(point.x, point.y, point.x, mChartArea.bottom, mVLinePaint);
    }

    private void drawMin(Canvas canvas, PointF point) {
        mPointPaint.setColor(Color.parseColor("#22ac38"));
        canvas.drawCircle(point.x, point.y, mRadio + mStrokeWidth, mPointPaint);
        mPointPaint.setColor(Color.WHITE);
        canvas.drawCircle(point.x, point.y, mRadio, mPointPaint);
        mTextPaint.setColor(Color.parseColor("#22ac38"));
        RectF bgRectF = new RectF();
    }

    private void drawMax(Canvas canvas, PointF point) {
        mPointPaint.setColor(Color.parseColor("#e60012"));
        mPointPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(point.x, point.y, mRadio + mStrokeWidth, mPointPaint);
        canvas.drawCircle(point.x, point.y, mRadio, mPointPaint);
    }

    private int findMin() {
        float max = mJcharts.get(0).getMidPointF().y;
        for (int i = 1; i < mJcharts.size(); i++) {
            float temp = mJcharts.get(i).getMidPointF().y;
            if (max < temp) {
                max = temp;
                mMin = i;
            }
        }

        return mMin;
    }

    private int findMax() {
        float min = mJcharts.get(0).getMidPointF().y;
        for (int i = 1; i < mJcharts.size(); i++) {
            float temp = mJcharts.get(i).getMidPointF().y;
            if (min > temp) {
                min = temp;
                mMax = i;
            }
        }

        return mMax;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScrollView != null) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Only the down position is stored, so the move check measures total horizontal
                // travel since the touch began.
                mLastX = ev.getX();
            }
            if (action == MotionEvent.ACTION_MOVE) {
                float tempX = ev.getX();
                float offset = Math.abs(tempX - mLastX);
                // Past 60 px of travel the ScrollView stops intercepting, so the rest of the
                // gesture goes to the graph rather than scrolling vertically.
                if (offset > 60f) {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                // Lifting the finger hands interception back to the ScrollView for the next
                // gesture.
                mScrollView.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is drawn first so the base graph's lines and points paint over it.
        drawGrid(canvas);
        super.onDraw(canvas);
    }

    private void drawGrid(Canvas canvas) {
        // 网格大小取决于前两个点的间距
        if (mJcharts == null || mJcharts.size() < 2) {
            return;
        }
        int bottom = (int) mChartArea.bottom;
        float lineXFirst = mJcharts.get(1).getMidPointF().x;
        float lineXSecond = mJcharts.get(0).getMidPointF().x;
        // Points at x 40 and 140 give lineW 100 and 20 px squares, five squares per point gap.
        int lineW = (int) (lineXFirst - lineXSecond);
        int gridSquare = lineW / 5;
        // Spacing under 5 px, or a second point left of the first, gives 0 or less; returning here
        // avoids dividing by zero below.
        if (gridSquare <= 0) {
            return;
        }
        //单个网格的宽度和高度
        int singleW = gridSquare;
        int singleH = gridSquare;

        //gridV纵向格子数量
        int gridV = bottom / singleH + 1;
        for (int i = 0; i < gridV; i++) {
            int y = bottom - singleH * i;//从底部画
            canvas.drawLine(0, y, getWidth(), y, mGridPaint);
        }
        //gridH横向格子数量
        int gridH = (int) (mChartArea.right / singleW) + 1;
        for (int i = 0; i < gridH; i++) {
            int x = singleW * i;
            canvas.drawLine(x, 0, x, bottom, mGridPaint);
        }
    }


}
