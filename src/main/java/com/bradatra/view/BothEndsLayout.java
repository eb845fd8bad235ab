/*
 * Inflates a title and subtitle layout into this frame and binds its two text views with
 * ButterKnife. It then sets the title from the attribute at index 0 of the BothEndsLayout
 * styleable, and callers can change either text later through the setters.
 */
package com.bradatra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;

public class BothEndsLayout extends FrameLayout {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @BindView(R.id.txt_sub_title)
    TextView mTxtSubTitle;

    public BothEndsLayout(Context context) {
        this(context, null);
    }

    public BothEndsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BothEndsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_both_ends, this, true);
        // Binding must follow inflation and come before setTitle, because the text view fields
        // stay null until they are bound.
        ButterKnife.bind(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BothEndsLayout);
        String title = a.getString(0);
        // The string is already read out, so the array can be recycled first; with null attrs or
        // no such attribute, title is null.
        a.recycle();
        setTitle(title);
    }

    public void setTitle(String title) {
        mTxtTitle.setText(title);
    }

    public void setSubTitle(String msg) {
        mTxtSubTitle.setText(msg);
    }
}
