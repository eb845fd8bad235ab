/*
 * Displays one keypad key: a large symbol and a line of letters under it, both chosen by an
 * integer code. The constructor reads the code from the first attribute of the CallKeyBoardView
 * styleable, or 0 when it is absent, then sets a selector background, makes the view clickable,
 * inflates the key layout, binds the two text views and applies the code through setNumber.
 * setNumber can also be called later to change the key.
 */
package com.bradatra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;

public class CallKeyBoardView extends LinearLayout {

    @BindView(R.id.txt_number)
    TextView mTxtNumber;
    @BindView(R.id.txt_letter)
    TextView mTxtLetter;

    public CallKeyBoardView(Context context) {
        this(context, null);
    }

    public CallKeyBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallKeyBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CallKeyBoardView);
        int number = typedArray.getInt(0, 0);
        // The typed array is recycled as soon as the code has been read, and it is not touched
        // afterwards.
        typedArray.recycle();

        setBackground(getResources().getDrawable(R.drawable.selector_item_call));
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.item_call_keyboard, this, true);
        // Binding must happen before setNumber, since setNumber writes to both text views.
        ButterKnife.bind(this);
        setNumber(number);
    }

    /**
     * Codes 0 to 9 show the digit, -1 shows "*", and every other value, such as -2 or 12, shows
     * "#".
     */
    public void setNumber(int number) {
        // Letters are made visible first so a key that hid them earlier shows them again when
        // given a lettered code.
        mTxtLetter.setVisibility(VISIBLE);
        if (number > -1 && number < 10) {
            mTxtNumber.setText("" + number);
        } else if (number == -1) {
            mTxtNumber.setText("*");
        } else {
            mTxtNumber.setText("#");
        }

        // Example: code 7 shows "7" over "PQRS", and code 0 shows "0" over "+". Codes 1, -1, -2
        // and any other unlisted value hide the letters with INVISIBLE, which keeps their space so
        // the symbol does not move.
        switch (number) {
            case 0:
                mTxtLetter.setText("+");
                break;
            case 2:
                mTxtLetter.setText("ABC");
                break;
            case 3:
                mTxtLetter.setText("DEF");
                break;
            case 4:
                mTxtLetter.setText("GHI");
                break;
            case 5:
                mTxtLetter.setText("JKL");
                break;
            case 6:
                mTxtLetter.setText("MNO");
                break;
            case 7:
                mTxtLetter.setText("PQRS");
                break;
            case 8:
                mTxtLetter.setText("TUV");
                break;
            case 9:
                mTxtLetter.setText("WXYZ");
                break;
            default:
                mTxtLetter.setVisibility(INVISIBLE);
        }
    }
}
