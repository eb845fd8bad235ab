/*
 * A vertical LinearLayout that builds its own children: a borderless single-line EditText and a
 * thin line under it. The hint, input type and initial text from the layout are copied to the
 * EditText. A focus listener on the EditText switches the line between grey and the accent colour.
 * The public setters pass straight through to the EditText.
 */
package com.bradatra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Borderless input over an underline that turns to the accent colour while the input has focus.
 * Takes android:hint, android:inputType and android:text from the layout.
 */
public class UnderLineEditView extends LinearLayout {

    /**
     * The indices used with the TypedArray below (0 text, 1 hint, 2 inputType) follow this array's
     * order.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.inputType};
    private static final int COLOR_NORMAL = Color.parseColor("#dddddd");
    private static final int COLOR_FOCUSED = Color.parseColor("#3399ff");

    private EditText mEditText;
    private View mLineView;

    public UnderLineEditView(Context context) {
        this(context, null);
    }

    public UnderLineEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        mEditText = new EditText(context);
        // Removing the background also drops the EditText's own underline, leaving mLineView as
        // the only one.
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        mEditText.setGravity(Gravity.CENTER_VERTICAL);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLineView = new View(context);
        mLineView.setBackgroundColor(COLOR_NORMAL);
        // The line is 1dp tall, and never less than 1px, so it stays visible on low-density
        // screens.
        int lineHeight = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        addView(mLineView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence hint = a.getText(1);
            if (hint != null) {
                mEditText.setHint(hint);
            }
            // TYPE_NULL doubles as "not set", so the EditText keeps its default input type when
            // the layout gives none.
            int inputType = a.getInt(2, InputType.TYPE_NULL);
            if (inputType != InputType.TYPE_NULL) {
                mEditText.setInputType(inputType);
            }
            CharSequence text = a.getText(0);
            if (text != null) {
                mEditText.setText(text);
            }
            // The TypedArray is returned to the system once its values have been read.
            a.recycle();
        }

        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mLineView.setBackgroundColor(hasFocus ? COLOR_FOCUSED : COLOR_NORMAL);
            }
        });
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    public void setSelection(int index) {
        mEditText.setSelection(index);
    }
}
