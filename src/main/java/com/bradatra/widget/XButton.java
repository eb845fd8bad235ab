/*
 * Button whose background is a LayerDrawable with the login-button selector as the bottom layer.
 * The theme's `selectableItemBackground` is drawn above it, so touch feedback shows over the
 * selector.
 */
package com.bradatra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.bradatra.R;

public class XButton extends Button {
    int[] attr = new int[]{android.R.attr.selectableItemBackground};

    @SuppressWarnings("deprecation")
    public XButton(final Context context, final AttributeSet attrs,
                   final int defStyle) {
        super(context, attrs, defStyle);

        // The theme resolves the attribute, and the TypedArray must be recycled once the drawable
        // is read.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attr);
        final Drawable backgroundDrawable = a.getDrawable(0);
        a.recycle();

        setBackground(new LayerDrawable(new Drawable[]{getResources().getDrawable(R.drawable.selector_login_btn_bg), backgroundDrawable}));
    }

    public XButton(final Context context) {
        // Both shorter constructors chain to the three-argument one with `defStyle` 0, so every
        // instance gets the layered background.
        this(context, null);
    }

    public XButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
