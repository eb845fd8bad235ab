// Stand-in for the FlycoDialog library (not served here): only the members this app calls.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * A dialog with a title, a content text and one to three buttons along the bottom. A button with
 * no listener closes the dialog.
 */
public class MaterialDialog extends Dialog {

    protected Context mContext;

    protected TextView mTvTitle;
    protected TextView mTvContent;

    protected int mTitleTextColor = Color.parseColor("#DE000000");
    protected float mTitleTextSize = 22f;
    protected int mContentTextColor = Color.parseColor("#8a000000");
    protected float mContentTextSize = 16f;
    protected int mLeftBtnTextColor = Color.parseColor("#383838");
    protected int mRightBtnTextColor = Color.parseColor("#468ED0");
    protected int mMiddleBtnTextColor = Color.parseColor("#00796B");

    private final LinearLayout mButtons;
    private String mTitle;
    private String mContent;
    private int mBtnNum = 2;
    private String[] mBtnTexts = {"取消", "确定"};
    private int[] mBtnColors;
    private OnBtnClickL[] mListeners = new OnBtnClickL[0];

    public MaterialDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(3 * dp);
        root.setBackground(bg);

        mTvTitle = new TextView(context);
        mTvTitle.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), 0);
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvContent = new TextView(context);
        mTvContent.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (20 * dp));
        root.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mButtons = new LinearLayout(context);
        mButtons.setOrientation(LinearLayout.HORIZONTAL);
        mButtons.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mButtons.setPadding((int) (8 * dp), 0, (int) (8 * dp), (int) (8 * dp));
        root.addView(mButtons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public MaterialDialog title(String title) {
        mTitle = title;
        return this;
    }

    public MaterialDialog content(String content) {
        mContent = content;
        return this;
    }

    /** Number of buttons shown, 1 to 3. */
    public MaterialDialog btnNum(int num) {
        // Counts outside 1 to 3 are clamped in this stub. FlycoDialog's btnNum throws
        // IllegalStateException for them instead.
        mBtnNum = Math.max(1, Math.min(3, num));
        return this;
    }

    /** Button texts, left to right. */
    public MaterialDialog btnText(String... texts) {
        mBtnTexts = texts;
        return this;
    }

    /** Button text colours, left to right. */
    public MaterialDialog btnTextColor(int... colors) {
        mBtnColors = colors;
        return this;
    }

    /** Button listeners, left to right. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // This stub accepts any number of listeners, or null, and leaves extra ones unused.
        // FlycoDialog throws IllegalStateException unless one to three are given, and its btnText
        // and btnTextColor check their lengths the same way; this stub checks neither.
        mListeners = listeners == null ? new OnBtnClickL[0] : listeners;
    }

    @Override
    public void show() {
        mTvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvContent.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
        mTvContent.setText(mContent);
        mTvContent.setTextColor(mContentTextColor);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);

        mButtons.removeAllViews();
        float dp = mContext.getResources().getDisplayMetrics().density;
        int[] defaults = mBtnNum == 1 ? new int[]{mMiddleBtnTextColor}
                : new int[]{mLeftBtnTextColor, mRightBtnTextColor, mMiddleBtnTextColor};
        for (int i = 0; i < mBtnNum; i++) {
            TextView btn = new TextView(mContext);
            btn.setText(mBtnTexts != null && i < mBtnTexts.length ? mBtnTexts[i] : "");
            btn.setTextColor(mBtnColors != null && i < mBtnColors.length ? mBtnColors[i] : defaults[i]);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btn.setGravity(Gravity.CENTER);
            btn.setMinWidth((int) (64 * dp));
            btn.setPadding((int) (12 * dp), (int) (10 * dp), (int) (12 * dp), (int) (10 * dp));
            final int index = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnBtnClickL listener = index < mListeners.length ? mListeners[index] : null;
                    if (listener != null) {
                        listener.onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mButtons.addView(btn);
        }

        super.show();
        if (getWindow() != null) {
            int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.88f);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
