/*
 * Activity base class that, on every resume, runs execute on the shared TaskManager instance once
 * the parent's own resume handling has finished.
 */
package com.bradatra.base;

import com.bradatra.module.timetask.TaskManager;
import com.lib.base.activity.BaseHstFullActivity;
import com.rennolix.library.contract.IPresenter;

public abstract class BaseFullActivity<P extends IPresenter> extends BaseHstFullActivity<P> {

    @Override
    protected void onResume() {
        super.onResume();
        TaskManager
                .getInstance()
                .execute();
    }
}
