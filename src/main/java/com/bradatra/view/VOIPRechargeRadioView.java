/*
 * Builds a row of two option panels from the same layout, each taking half the width, and keeps
 * them mutually exclusive. Clicking either panel calls setShipborneChecked, which checks one
 * checkbox and clears the other. The first panel starts checked, and getVoipType reads only the
 * first checkbox to report the choice.
 */
package com.bradatra.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.R;
import com.rennolix.library.util.DensityUtil;

public class VOIPRechargeRadioView extends LinearLayout {
    private View[] mRadioViews = new View[2];
    private CheckBox[] mCheckBoxes = new CheckBox[2];

    public VOIPRechargeRadioView(Context context) {
        this(context, null);
    }

    public VOIPRechargeRadioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VOIPRechargeRadioView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mRadioViews[0] = LayoutInflater.from(context).inflate(R.layout.layout_voip_recharge, null);
        mRadioViews[1] = LayoutInflater.from(context).inflate(R.layout.layout_voip_recharge, null);
        // The 5dp margin is converted to pixels and put only on the inner sides, so the panels
        // have a 10dp gap between them and no outer margin.
        int margin = DensityUtil.dip2px(context, 5);
        for (int i = 0; i < mRadioViews.length; i++) {
            // Width 0 with weight 1 on both panels makes the row split its width equally between
            // them.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            if (i == 0) {
                params.rightMargin = margin;
            } else {
                params.leftMargin = margin;

            }
            addView(mRadioViews[i], params);
        }
        // Both lookups use the same id; each finds its own checkbox because the search runs inside
        // that panel's separate inflated copy.
        mCheckBoxes[0] = (CheckBox) mRadioViews[0].findViewById(R.id.cb_choose);
        mCheckBoxes[1] = (CheckBox) mRadioViews[1].findViewById(R.id.cb_choose);
        ((TextView) mRadioViews[0].findViewById(R.id.txt_name)).setText("船载固话");
        ((TextView) mRadioViews[1].findViewById(R.id.txt_name)).setText("手机固话");
        // This must come after both checkboxes are found, or setShipborneChecked would touch empty
        // array slots.
        setShipborneChecked(true);
        mRadioViews[0].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setShipborneChecked(true);
            }
        });
        mRadioViews[1].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setShipborneChecked(false);
            }
        });
    }

    public void showUserTab(boolean show) {
        // INVISIBLE rather than GONE keeps the second panel's space, so the first panel stays at
        // half width.
        mRadioViews[1].setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setShipborneChecked(boolean checked) {
        mCheckBoxes[0].setChecked(checked);
        mCheckBoxes[1].setChecked(!checked);
    }

    /**
     * Returns 2 when the first checkbox is checked and 1 otherwise.
     */
    public int getVoipType() {
        return mCheckBoxes[0].isChecked() ? 2 : 1;
    }

}
