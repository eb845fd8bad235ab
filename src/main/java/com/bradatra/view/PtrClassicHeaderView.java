package com.bradatra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Classic pull-to-refresh header that also drags a footer view lying outside the list: while the
 * list is pulled down, the footer's top margin is the margin set by setTopMargin plus the pull
 * distance, so it stays under the last row.
 */
public class PtrClassicHeaderView extends PtrClassicDefaultHeader {

    private View mFooterView;
    private int mTopMargin = -1;

    public PtrClassicHeaderView(Context context) {
        super(context);
    }

    public PtrClassicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    /**
     * Footer top margin when the list is not pulled.
     */
    public void setTopMargin(int topMargin) {
        mTopMargin = topMargin;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        super.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
        moveFooter(ptrIndicator.getCurrentPosY());
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        super.onUIReset(frame);
        moveFooter(0);
    }

    private void moveFooter(int offset) {
        if (mFooterView == null || mTopMargin < 0 || mFooterView.getVisibility() != View.VISIBLE) {
            return;
        }
        ViewGroup.LayoutParams params = mFooterView.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        if (marginParams.topMargin != mTopMargin + offset) {
            marginParams.topMargin = mTopMargin + offset;
            mFooterView.setLayoutParams(marginParams);
        }
    }
}
