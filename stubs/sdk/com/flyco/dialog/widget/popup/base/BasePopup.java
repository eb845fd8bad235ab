// Stand-in for the FlycoDialog library (not served here): only the members this app calls.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.flyco.animation.BaseAnimatorSet;

/**
 * A popup shown next to an anchor view. The subclass builds its view in onCreatePopupView(),
 * which runs when the popup is constructed, and adjusts it in setUiBeforShow() before each show.
 */
public abstract class BasePopup<T extends BasePopup<T>> {

    protected Context mContext;
    private final View mContentView;
    /**
     * In this stub the popup is a PopupWindow dropped down from the anchor. FlycoDialog's
     * BasePopup is a Dialog placed beside the anchor, so Dialog methods and behaviour do not carry
     * over here.
     */
    private final PopupWindow mWindow;
    private View mAnchorView;
    private int mXOffset;
    private int mYOffset;
    private int mGravity = Gravity.BOTTOM;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mDimEnabled = true;
    private boolean mDismissing;

    public BasePopup(Context context) {
        mContext = context;
        mContentView = onCreatePopupView();
        mWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
    }

    public abstract View onCreatePopupView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return self();
    }

    /** Shift from the anchor, in pixels. */
    public T offset(float x, float y) {
        mXOffset = (int) x;
        mYOffset = (int) y;
        return self();
    }

    /** Gravity.TOP shows the popup above the anchor, anything else below it. */
    public T gravity(int gravity) {
        mGravity = gravity;
        return self();
    }

    public T showAnim(BaseAnimatorSet anim) {
        mShowAnim = anim;
        return self();
    }

    public T dismissAnim(BaseAnimatorSet anim) {
        mDismissAnim = anim;
        return self();
    }

    /** Whether the screen behind the popup is darkened. */
    public T dimEnabled(boolean enabled) {
        mDimEnabled = enabled;
        return self();
    }

    public void show() {
        setUiBeforShow();
        mDismissing = false;
        mContentView.setAlpha(1f);
        mContentView.setTranslationY(0f);
        if (mAnchorView == null) {
            return;
        }
        if (mGravity == Gravity.TOP) {
            mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mWindow.showAsDropDown(mAnchorView, mXOffset,
                    mYOffset - mAnchorView.getHeight() - mContentView.getMeasuredHeight());
        } else {
            mWindow.showAsDropDown(mAnchorView, mXOffset, mYOffset);
        }
        if (mDimEnabled) {
            View decor = mWindow.getContentView().getRootView();
            ViewGroup.LayoutParams lp = decor.getLayoutParams();
            if (lp instanceof android.view.WindowManager.LayoutParams) {
                android.view.WindowManager.LayoutParams wlp = (android.view.WindowManager.LayoutParams) lp;
                wlp.flags |= android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                wlp.dimAmount = 0.5f;
                android.view.WindowManager wm = (android.view.WindowManager)
                        mContext.getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    wm.updateViewLayout(decor, wlp);
                }
            }
        }
        if (mShowAnim != null) {
            mShowAnim.playOn(mContentView, null);
        }
    }

    public void dismiss() {
        if (!mWindow.isShowing() || mDismissing) {
            return;
        }
        if (mDismissAnim == null) {
            mWindow.dismiss();
            return;
        }
        mDismissing = true;
        mDismissAnim.playOn(mContentView, new Runnable() {
            @Override
            public void run() {
                mDismissing = false;
                mWindow.dismiss();
            }
        });
    }
}
