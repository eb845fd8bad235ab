/*
 * Shows one of two VOIP application screens by inflating a ViewStub and handing its root to a
 * helper that binds and fills it. The isOverdue flag picks the overdue payment screen or the
 * application-state screen.
 */
package com.bradatra.module.voip;

import android.view.View;
import android.view.ViewStub;

import com.bradatra.R;
import com.bradatra.base.BaseFullFragment;
import com.rennolix.library.contract.IPresenter;

public class ApplyVOIPFragment extends BaseFullFragment {

    /**
     * Set to true here and not assigned elsewhere in this class, so doWork inflates the overdue
     * stub.
     */
    private boolean isOverdue = true;

    public static ApplyVOIPFragment newInstance() {
        return new ApplyVOIPFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_voip;
    }

    @Override
    public IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void doWork(View view) {
        if (isOverdue) { //过期的
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.viewstub_voip_apply_overdue);
            // A ViewStub can be inflated only once; the root it returns is what the helper binds
            // to.
            View subView = viewStub.inflate();
            new VOIPApplyOverdueHelper(mContext, subView);
        } else {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.viewstub_voip_apply_state);
            View subView = viewStub.inflate();
            new VOIPApplyStateHelper(mContext, subView);
        }

    }
}
