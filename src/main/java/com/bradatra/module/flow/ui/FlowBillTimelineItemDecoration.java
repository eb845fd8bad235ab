/*
 * Draws a vertical timeline beside the bill list: a year label with a haloed circle where the
 * label changes, a gray connecting line, a small filled circle level with each row's first text
 * line, and a separator under row 0. getItemOffsets reserves mLabelHeight above the first row of
 * each new label and leftMargin to the left of data rows. onDraw then paints the labels first, and
 * the per-row lines and circles after them. Labels come from the DecorationCallback, so its answer
 * for a position must be the same in the offset and draw passes. All shapes share mPaint, so each
 * helper sets its own color before drawing.
 */
package com.bradatra.module.flow.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.bradatra.R;

public class FlowBillTimelineItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;

    private TextPaint mTextPaint;

    private int mLabelHeight;
    private Paint.FontMetrics mMetrics;
    private DecorationCallback mDecorationCallback;
    private Paint mPaint;
    private int leftMargin;
    private int radius;
    private int lineWidth;

    /**
     * Height of one text line at the time-slot text size, measured once from the first child that
     * has a view_container. Together with paddingTopContent it places the circles.
     */
    private double mContentFirstLineHieht;
    /**
     * Zero means not measured yet. A container whose top padding is 0 leaves it at 0, so the
     * measurement runs again for each child.
     */
    private int paddingTopContent;

    public FlowBillTimelineItemDecoration(Context context, DecorationCallback decorationCallback) {
        mContext = context;
        mDecorationCallback = decorationCallback;
        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_20sp));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mLabelHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen_50dp);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.LTGRAY);

        mMetrics = mTextPaint.getFontMetrics();

        leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
        radius = context.getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        lineWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Row 0 gets no top gap, and a null label leaves the default offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = 0;
            return;
        }

        if (mDecorationCallback.getGroupLabel(position) == null)
            return;

        // Only the first row of a new label gets the mLabelHeight gap that drawLabelText fills.
        if (isFirstInGroup(position)) {
            outRect.top = mLabelHeight;
        }

        if (position == 0) {
            outRect.top = lineWidth;
        }



        if (position != 0) {
            outRect.left = leftMargin;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        drawLabelText(c, parent, childCount);
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // Runs for every child but measures only while paddingTopContent is still 0.
            calculateContentFirstLineTop(child);

            int childAdapterPosition = parent.getChildAdapterPosition(child);
            if (childAdapterPosition == 0) {
                mPaint.setColor(Color.parseColor("#e8e8e8"));
                c.drawLine(0, child.getBottom(), right, child.getBottom() + lineWidth, mPaint);

            }

            // For row 1 the line starts at its circle's center, so the timeline does not extend
            // above the first entry. Later rows run it from top to bottom, joining the previous
            // row's segment.
            if (childAdapterPosition == 1) {
                int drawLineEndY = (int) (child.getTop() + paddingTopContent + (mContentFirstLineHieht / 2));
                drawLine(c, drawLineEndY, child.getBottom());
            } else if (childAdapterPosition > 1) {
                    drawLine(c, child.getTop(), child.getBottom());
            }

            drawTimeCircle(c, child.getTop());
        }
    }

    private void drawTimeCircle(Canvas c, int top) {
        mPaint.setAlpha(255);
        mPaint.setColor(Color.parseColor("#e8ad08"));
        // x is (leftMargin - radius) / 2, so leftMargin 120 and radius 12 give 54. y is the child
        // top plus the container padding plus half a line height, so padding 20 and height 30 put
        // it 35 below the top.
        c.drawCircle((leftMargin - radius) / 2, (int) (top + paddingTopContent + (mContentFirstLineHieht / 2)), radius, mPaint);
    }

    private void drawLine(Canvas c,int top,int botton) {
        int x = (leftMargin - radius) / 2;
        mPaint.setColor(Color.parseColor("#e8e8e8"));
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setStyle(Paint.Style.FILL);
        c.drawLine(x, top, x, botton, mPaint);
    }

    private void calculateContentFirstLineTop(View child) {
        if (paddingTopContent == 0) {
            View viewContainer = (View) child.findViewById(R.id.view_container);
            if (viewContainer == null) {
                return;
            }
            paddingTopContent = viewContainer.getPaddingTop();
            TextView txtSlot = (TextView) viewContainer.findViewById(R.id.txt_time_slot);
            TextPaint paint = txtSlot.getPaint();

            float textSize = paint.getTextSize();
            double lineSpacing = paint.getFontSpacing();

            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(textSize);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // ceil(bottom - top) of the font metrics gives the full line height for that text
            // size.
            mContentFirstLineHieht = Math.ceil(metrics.bottom - metrics.top);
        }

    }

    private void drawLabelText(Canvas canvas, RecyclerView parent, int childCount) {
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(view);

            // A null label ends the whole pass, so no later label on screen is drawn.
            if (isFirstInGroup(position)) {
                String groupLabel = mDecorationCallback.getGroupLabel(position);

                if (groupLabel == null) {
                    return;
                }

                int top = view.getTop();
                int startLineY = top - mLabelHeight;
                // The baseline sits at the middle of the gap above the row, plus a quarter of the
                // label font's line height.
                canvas.drawText(groupLabel, leftMargin, top - mLabelHeight / 2 + (float) getLabelHeight() / 4, mTextPaint);

                // The line and the year circle fill the label gap, with the circle centered
                // between startLineY and the row top.
                drawLine(canvas, startLineY, top);

                drawYearCircle(canvas, startLineY, top);

            }
        }
    }

    private void drawYearCircle(Canvas canvas, int startY, int stopY) {
        mPaint.setColor(Color.parseColor("#e8ad08"));
        // The halo is drawn at twice the radius with alpha 76. Alpha then goes back to 255 for the
        // solid inner circle, which leaves mPaint opaque.
        mPaint.setAlpha(76);
        int x = (leftMargin - radius) / 2;
        int y = (startY + stopY) / 2;
        canvas.drawCircle(x, y, radius * 2, mPaint);
        mPaint.setAlpha(255);
        canvas.drawCircle(x, y, radius, mPaint);
    }

    /**
     * Rows 0 and 1 never count as the start of a group, so no label is drawn above the first
     * entry. From row 2 on, a row starts a group when its label differs from the previous row's:
     * labels A, A, B at rows 1 to 3 make row 3 the first in its group.
     */
    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return false;
        } else {
            if (position == 1) {
                return false;
            }
            String prevGroupId = mDecorationCallback.getGroupLabel(position - 1);
            String groupId = mDecorationCallback.getGroupLabel(position);
            return prevGroupId == null ? groupId != null : !prevGroupId.equals(groupId);
        }
    }

    private double getLabelHeight() {
        return Math.ceil(mMetrics.bottom - mMetrics.top);
    }

    public interface DecorationCallback {
        String getGroupLabel(int position);
    }
}
