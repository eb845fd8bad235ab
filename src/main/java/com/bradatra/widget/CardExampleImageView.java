/*
 * Image view whose height is fixed at five eighths of its measured width, so the image area keeps
 * an 8 by 5 landscape proportion no matter what height its parent requests.
 */
package com.bradatra.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Silences the lint check that asks custom views to extend the AppCompat image view, since this
 * class extends the framework ImageView directly.
 */
@SuppressLint("AppCompatCustomView")
public class CardExampleImageView extends ImageView {
    public CardExampleImageView(@NonNull Context context) {
        super(context);
    }

    public CardExampleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardExampleImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 320px width gives a height of exactly 200px, and 330px gives 206.25,
        // truncated to 206. The parent's height mode is replaced by EXACTLY.
        int newHeightMeasureSpec=MeasureSpec.makeMeasureSpec((int) (1.0F* MeasureSpec.getSize(widthMeasureSpec)*5/8), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
