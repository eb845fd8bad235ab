/*
 * Toolbar activity base class that, on every resume, calls execute on the shared TaskManager
 * instance after the parent's resume handling.
 */
package com.bradatra.base;

import com.bradatra.module.timetask.TaskManager;
import com.lib.base.activity.BaseHstFullToolbarActivity;
import com.rennolix.library.contract.IPresenter;

public abstract class BaseFullToolbarActivity<P extends IPresenter> extends BaseHstFullToolbarActivity<P> {

    @Override
    protected void onResume() {
        super.onResume();
        TaskManager
                .getInstance()
                .execute();
    }
}
