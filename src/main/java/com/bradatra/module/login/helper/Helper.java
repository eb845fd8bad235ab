/*
 * Base for each block of the home list: it keeps the Context given at construction and requires
 * subclasses to supply the DelegateAdapter for their rows and a recycle hook for cleanup;
 * getHelper returns the instance itself.
 */
package com.bradatra.module.login.helper;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * 基础Helper
 */

public abstract class Helper {

    protected Context mContext;

    public Helper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 得到适配器
     */
    public abstract DelegateAdapter.Adapter getAdapter();
    /**
     * 回收操作
     */
    public abstract void recycle();
    /**
     * 得到Helper
     */
    public Helper getHelper(){
        return this;
    }


}
