/*
 * Abstract toolbar base activity that initialises analytics, pushes itself onto the shared
 * ActivityManager stack and tints the menu in onCreate, then pops itself in onDestroy. Each of the
 * three setContentView overloads first lets the superclass install the layout, then sets the back
 * icon, applies the toolbar background drawable and finally calls the initToolBarChildView hook.
 * Subclasses customise what sits inside the toolbar by overriding that hook rather than by
 * touching setContentView.
 */
package com.lib.base.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.lib.base.CustomMaterialDialog;
import com.lib.base.R;
import com.rennolix.library.activity.ToolBarActivity;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.ActivityManager;
import com.rennolix.library.util.ActivityUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

/**
 * description: activity 基类
 */

public abstract class BaseHstFullToolbarActivity<P extends IPresenter> extends ToolBarActivity<P> {
    private Dialog mAlertDialog;
    private CustomMaterialDialog mMaterialDialog;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZhugeSDK.getInstance().init(getApplicationContext());

        ActivityManager.getInstance().push(this);
        ActivityUtil.setFragmentActivityMenuColor(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        setHomeAsUpIndicator();
        // Same order in all three overloads: superclass layout first, then back icon, then
        // background, then the hook, so an overriding hook always receives a toolbar that is
        // already styled.
        mToolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tool_bar_bg));
        initToolBarChildView(mToolbar);
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setHomeAsUpIndicator();
        mToolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tool_bar_bg));
        initToolBarChildView(mToolbar);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setHomeAsUpIndicator();
        mToolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tool_bar_bg));
        initToolBarChildView(mToolbar);
    }

    /**
     * Private helper that calls the inherited overload with the library's back-arrow icon, so the
     * three setContentView overloads share one call.
     */
    private void setHomeAsUpIndicator() {
        setHomeAsUpIndicator(R.mipmap.ic_back);
    }

    /**
     * Empty by default and called once for each setContentView call, so an activity that sets its
     * content twice runs its override twice.
     */
    protected void initToolBarChildView(Toolbar toolBar) {
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the shared stack it joined in onCreate, before the superclass
        // destroys it.
        ActivityManager.getInstance().pop(this);
        super.onDestroy();
    }

}
