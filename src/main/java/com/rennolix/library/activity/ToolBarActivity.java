/*
 * Activity base that wraps each layout resource in a toolbar layout and installs that toolbar as
 * the support action bar. setContentView reads the theme's overlay flag and action bar size,
 * inflates the toolbar layout as a FrameLayout and inserts the page beneath it. It pushes the page
 * down by the toolbar height unless the theme overlays or the toolbar is hidden. Titles go to a
 * custom TextView by default. They fall back to the action bar's own title when isSystemTitle
 * returns true or the TextView is absent. Subclasses adjust this through isShowToolbar,
 * isSystemTitle, getToolbarResId and pressHomeBtn.
 */
package com.rennolix.library.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennolix.library.R;
import com.rennolix.library.contract.IPresenter;

public abstract class ToolBarActivity<T extends IPresenter> extends BaseActivity<T> {
    private static int[] ATTRS;

    static {
        // Index 0 is read as the overlay flag and index 1 as the toolbar height, so this order
        // must match the getBoolean and getDimension calls in setContentView.
        ATTRS = new int[]{R.attr.windowActionBarOverlay, R.attr.actionBarSize};
    }

    private int mToolBarSize;
    private View mContentView;

    protected Toolbar  mToolbar;
    protected TextView mTxtTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        TypedArray typedArray = getTheme().obtainStyledAttributes(ATTRS);
        boolean overlay = typedArray.getBoolean(0, false);
        // Uses the default material action bar height when the theme gives no actionBarSize; for
        // example, a 56dp size at density 3.0 becomes a 168 pixel top margin.
        mToolBarSize = (int) typedArray.getDimension(1, (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
        typedArray.recycle();

        LayoutInflater inflater = LayoutInflater.from(this);
        FrameLayout newContentView = (FrameLayout) inflater.inflate(getToolbarResId(), null);

        // A non-positive id leaves mContentView null, so setToolbarVisibility works only after a
        // real page layout has been set.
        if (layoutResID > 0) {
            mContentView = inflater.inflate(layoutResID, null);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

            if (!overlay && isShowToolbar()) {
                params.topMargin = mToolBarSize;
            }

            mContentView.setLayoutParams(params);
            // Index 0 puts the page below the toolbar in drawing order, so the toolbar stays on
            // top when the theme overlays.
            newContentView.addView(mContentView, 0);
        }
        // This goes through BaseActivity.setContentView(View), which binds ButterKnife views once
        // the wrapped layout is in place.
        super.setContentView(newContentView);

        mToolbar = (Toolbar) findViewById(R.id.id_tool_bar);
        mTxtTitle = (TextView) findViewById(R.id.tool_bar_title);

        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (!isShowToolbar()) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    public void setToolbarVisibility(int visibility) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        // Restores the top margin only when the toolbar becomes VISIBLE; INVISIBLE and GONE both
        // drop it to 0.
        layoutParams.topMargin = visibility == View.VISIBLE ? mToolBarSize : 0;
        mContentView.setLayoutParams(layoutParams);
        mToolbar.setVisibility(visibility);
    }

    public void setSingleLine(boolean singleLine) {
        mTxtTitle.setSingleLine(singleLine);
    }

    protected int getToolbarResId() {
        return R.layout.layout_toolbar;
    }

    protected void setHomeAsUpIndicator(@DrawableRes int resId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(resId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!isSystemTitle() && mTxtTitle != null) {
            mTxtTitle.setText(title);
        } else {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (!isSystemTitle() && mTxtTitle != null) {
            mTxtTitle.setText(titleId);
        } else {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            super.setTitle(titleId);
        }
    }

    @Override
    public void setTitleColor(int id) {
        if (!isSystemTitle() && mTxtTitle != null) {
            mTxtTitle.setTextColor(id);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            pressHomeBtn();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void pressHomeBtn() {
        finish();
    }

    protected boolean isShowToolbar() {
        return true;
    }

    protected boolean isSystemTitle() {
        return false;
    }
}
