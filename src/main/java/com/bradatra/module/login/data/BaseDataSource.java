/*
 * Base class for login data sources, holding the Context that subclasses pass to helpers such as
 * user info saving.
 */
package com.bradatra.module.login.data;

import android.content.Context;

/**
 * 登录页数据源的基类,持有 Context
 */

public class BaseDataSource {
    protected Context mContext;

    public BaseDataSource(Context mContext) {
        this.mContext = mContext;
    }
}
