/*
 * Fragment base class that combines the presenter-based fragment with the view contract and, on
 * every resume, calls execute on the shared TaskManager instance after the parent's resume logic
 * has run.
 */
package com.bradatra.base;

import android.app.Dialog;

import com.bradatra.module.timetask.TaskManager;
import com.lib.base.CustomMaterialDialog;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.contract.IView;
import com.rennolix.library.fragment.BaseFragment;

public abstract class BaseFullFragment<P extends IPresenter> extends BaseFragment<P> implements IView<P> {

    private Dialog mAlertDialog;

    private CustomMaterialDialog mMaterialDialog;

    @Override
    public void onResume() {
        super.onResume();
        TaskManager
                .getInstance()
                .execute();
    }

}
