/*
 * Builds a twelve-key phone keypad from a layout resource and reports each key press to one
 * listener as a one-character string. The constructor inflates the layout into this frame, binds
 * the twelve key views, then gives each key its display code. The click handlers turn a key into
 * its character and pass it through setNumber to the listener. Display codes and reported strings
 * are kept apart: the star and pound keys get -1 and -2 for display but report "*" and "#".
 */
package com.bradatra.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;

public class CallKeyBoardLayout extends FrameLayout {

    /**
     * The one receiver of key presses; it stays null until setItemClickListener is called, and
     * presses made before then are dropped.
     */
    private OnItemClickListener mItemClickListener;

    @BindView(R.id.txt_number1)
    CallKeyBoardView mTxtNumber1;
    @BindView(R.id.txt_number2)
    CallKeyBoardView mTxtNumber2;
    @BindView(R.id.txt_number3)
    CallKeyBoardView mTxtNumber3;
    @BindView(R.id.txt_number4)
    CallKeyBoardView mTxtNumber4;
    @BindView(R.id.txt_number5)
    CallKeyBoardView mTxtNumber5;
    @BindView(R.id.txt_number6)
    CallKeyBoardView mTxtNumber6;
    @BindView(R.id.txt_number7)
    CallKeyBoardView mTxtNumber7;
    @BindView(R.id.txt_number8)
    CallKeyBoardView mTxtNumber8;
    @BindView(R.id.txt_number9)
    CallKeyBoardView mTxtNumber9;
    @BindView(R.id.txt_number_asterisk)
    CallKeyBoardView mTxtNumberAsterisk;
    @BindView(R.id.txt_number0)
    CallKeyBoardView mTxtNumber0;
    @BindView(R.id.txt_number_sign)
    CallKeyBoardView mTxtNumberSign;

    public CallKeyBoardLayout(@NonNull Context context) {
        this(context, null);
    }

    public CallKeyBoardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallKeyBoardLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because the bind step looks up the twelve keys by id
        // among the inflated children; a layout lacking any of those ids makes binding throw.
        LayoutInflater.from(context).inflate(R.layout.layout_call_keyboard, this, true);
        ButterKnife.bind(this);

        // Codes 0 to 9 make a key show that digit, and for some digits a letter group as well.
        mTxtNumber1.setNumber(1);
        mTxtNumber2.setNumber(2);
        mTxtNumber3.setNumber(3);
        mTxtNumber4.setNumber(4);
        mTxtNumber5.setNumber(5);
        mTxtNumber6.setNumber(6);
        mTxtNumber7.setNumber(7);
        mTxtNumber8.setNumber(8);
        mTxtNumber9.setNumber(9);
        mTxtNumber0.setNumber(0);
        // -1 is the only code the key view turns into "*"; any other code outside 0 to 9 shows
        // "#", so -2 reaches "#" through that fallback.
        mTxtNumberAsterisk.setNumber(-1);
        mTxtNumberSign.setNumber(-2);
    }

    /**
     * Each handler is attached to its key by id, so the string passed here, not the key's
     * displayed code, is what the listener receives.
     */
    @OnClick(R.id.txt_number1)
    public void number1Click() {
        setNumber("1");
    }

    @OnClick(R.id.txt_number2)
    public void number2Click() {
        setNumber("2");
    }

    @OnClick(R.id.txt_number3)
    public void number3Click() {
        setNumber("3");
    }

    @OnClick(R.id.txt_number4)
    public void number4Click() {
        setNumber("4");
    }

    @OnClick(R.id.txt_number5)
    public void number5Click() {
        setNumber("5");
    }

    @OnClick(R.id.txt_number6)
    public void number6Click() {
        setNumber("6");
    }

    @OnClick(R.id.txt_number7)
    public void number7Click() {
        setNumber("7");
    }

    @OnClick(R.id.txt_number8)
    public void number8Click() {
        setNumber("8");
    }

    @OnClick(R.id.txt_number9)
    public void number9Click() {
        setNumber("9");
    }

    @OnClick(R.id.txt_number_asterisk)
    public void numberAsteriskClick() {
        setNumber("*");
    }

    @OnClick(R.id.txt_number0)
    public void number0Click() {
        setNumber("0");
    }

    @OnClick(R.id.txt_number_sign)
    public void numberSignClick() {
        setNumber("#");
    }


    /**
     * Forwards the pressed key's character, or ignores the press when no listener is set.
     */
    private void setNumber(String number) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(number);
        }
    }


    /**
     * Receives a single key character: a digit "0" to "9", "*" or "#".
     */
    public interface OnItemClickListener {
        void onItemClick(String string);

    }

    private void setsetItemClickListener(){
        if (mItemClickListener != null) {

        }
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of key presses.
     */
    public void setItemClickListener(OnItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }


    public void deleteLast() {

    }
}
