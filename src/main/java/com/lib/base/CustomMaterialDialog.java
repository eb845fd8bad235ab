/*
 * A MaterialDialog subclass that presets title, content and button text colours and sizes, exposes
 * the content TextView to callers, and shows itself only when its context is an Activity that is
 * not finishing.
 */
package com.lib.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.flyco.dialog.widget.MaterialDialog;

public class CustomMaterialDialog extends MaterialDialog {


    public CustomMaterialDialog(Context context) {
        super(context);
        mTitleTextColor = Color.BLACK;
        mTitleTextSize = 16;

        mContentTextColor = Color.parseColor("#707070");
        mContentTextSize = 14f;

        mLeftBtnTextColor = Color.parseColor("#707070");
        mRightBtnTextColor = Color.parseColor("#2678f2");
        mMiddleBtnTextColor = Color.parseColor("#707070");
    }

    public TextView getContentText() {
        return mTvContent;
    }

    @Override
    public void show() {
        // A null context, a non-Activity context or a finishing Activity makes this override do
        // nothing, so no window is added for a screen that is going away.
        if (mContext != null) {
            if (mContext instanceof Activity) {
                if (!((Activity) mContext).isFinishing()) {
                    super.show();
                }
            }
        }
    }
}
