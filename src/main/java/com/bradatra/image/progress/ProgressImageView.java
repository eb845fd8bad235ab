/*
 * A RelativeLayout that shows a progress percentage as text on top of an image, with both children
 * centred. Every constructor calls init, which builds the two child views in code; no layout XML
 * is used. setProgress writes the value into the TextView as "N%", and getImageView hands out the
 * inner ImageView so callers can load the picture into it.
 */
package com.bradatra.image.progress;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 带进度的ImageView，利用RelativeLayout放置一个显示进度的TextView，一个用于加载图片的ImageView
 */
public class ProgressImageView extends RelativeLayout {

    private int mProgress; //进度
    private ImageView mImageView; //用于显示图片的ImageView
    private TextView mProgressTextView; //显示进度的TextView

    public ProgressImageView(Context context) {
        super(context);
        init(context);
    }

    public ProgressImageView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The ImageView is added before the TextView, and RelativeLayout draws later children above
     * earlier ones, so the percentage sits over the image. Swapping the two addView calls would
     * hide the text behind the picture.
     */
    private void init(Context context) {
        //初始化ImageView
        mImageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewLayoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mImageView.setLayoutParams(imageViewLayoutParams);
        this.addView(mImageView);
        //初始化TextView
        mProgressTextView = new TextView(context);
        // The single-argument setTextSize uses scaled sp units, so the 50 grows with the user's
        // font-size setting.
        mProgressTextView.setTextSize(50);
        mProgressTextView.setTextColor(Color.RED);
        RelativeLayout.LayoutParams progressTextViewLayoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressTextViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mProgressTextView.setLayoutParams(progressTextViewLayoutParams);
        this.addView(mProgressTextView);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * This four-argument super constructor only exists from API 21, so it must not be called on
     * older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 设置进度
     * @param progress 进度大小
     */
    public void setProgress(int progress) {
        // The value is not clamped: setProgress(150) shows "150%" and setProgress(-5) shows "-5%".
        mProgress = progress;
        //刷新进度
        mProgressTextView.setText(mProgress+"%");
    }

    /**
     * Callers load images into this view; replacing its layout params could move it off centre.
     */
    public ImageView getImageView() {
        return mImageView;
    }
}
