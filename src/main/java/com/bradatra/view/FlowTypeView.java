/*
 * Inflates a frame holding a checked title, a subtitle and a radio button, then fills them from
 * the FlowTypeView styleable attributes. The constructors chain down to the three-argument one,
 * which must inflate and look up the child views before it applies any attribute, because each
 * setter writes straight into one of those views.
 */
package com.bradatra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bradatra.R;

public class FlowTypeView extends FrameLayout {
    CheckedTextView mTxtTitle;
    TextView mTxtSubTitle;
    RadioButton mRbtnChoose;

    public FlowTypeView(Context context) {
        this(context, null);
    }

    public FlowTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.layout_flow_type, this, true);
        initViews();
        // An attribute missing from the XML gives a null string or false, so the title or subtitle
        // shows empty text and the radio button starts unchecked.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowTypeView);
        // attribute indices: 0 = title, 1 = sub title, 2 = checked
        setChecked(a.getBoolean(2, false));
        setTitle(a.getString(0));
        setSubTitle(a.getString(1));
        a.recycle();
    }


    private void initViews() {
        // Must run after inflation; the casts rely on the inflated layout holding these ids with
        // these view types.
        mTxtTitle = (CheckedTextView) findViewById(R.id.txt_title);
        mTxtSubTitle = (TextView) findViewById(R.id.txt_sub_title);
        mRbtnChoose = (RadioButton) findViewById(R.id.rbtn_choose);
    }

    public void setTitle(String title) {
        mTxtTitle.setText(title);
    }

    public void setSubTitle(String subTitle) {
        mTxtSubTitle.setText(subTitle);
    }

    public void setChecked(boolean isChecked) {
        mRbtnChoose.setChecked(isChecked);
    }
}
