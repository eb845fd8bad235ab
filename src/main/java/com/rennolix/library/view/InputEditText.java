/*
 * Builds a horizontal row in code: an EditText that takes all spare width, followed by a clear
 * button. The layout's hint and inputType are read once in the constructor and handed to the
 * EditText. A TextWatcher keeps the button visible only while there is text. The setters pass
 * straight through to the inner EditText.
 */
package com.rennolix.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * An input row: a borderless EditText (android:hint and android:inputType from the layout) with a
 * clear button that shows while there is text. getText gives the text as a String.
 */
public class InputEditText extends LinearLayout {

    /**
     * The order here sets the TypedArray indexes read below: 0 is the hint and 1 the input type.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType};

    private final EditText  mEditText;
    private final ImageView mClearView;

    public InputEditText(Context context) {
        this(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence hint = a.getText(0);
        // Without android:inputType, or with null attrs from the one-argument constructor, the
        // field is plain text and has no hint.
        int inputType = a.getInt(1, InputType.TYPE_CLASS_TEXT);
        a.recycle();
        mEditText.setHint(hint);
        mEditText.setInputType(inputType);
        // A width of 0 with weight 1 lets the EditText fill whatever space the clear button
        // leaves.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mClearView = new ImageView(context);
        Drawable clear = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        mClearView.setImageDrawable(clear);
        mClearView.setVisibility(GONE);
        mClearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text triggers afterTextChanged, which hides this button again.
                mEditText.setText("");
            }
        });
        addView(mClearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for typed text and for setInputText alike, so the button follows every
                // change to the text.
                mClearView.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setInputText(String text) {
        mEditText.setText(text);
    }

    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    public void setSelection(int index) {
        mEditText.setSelection(index);
    }

    public void setMaxLength(int maxLength) {
        // Replaces any filters already on the EditText with this single length filter.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
