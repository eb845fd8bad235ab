package com.bradatra.module.setting;

import com.bradatra.entites.UseHeplerBean;

import java.util.List;

/**
 * Help-list fragment that fills UseHelperFragment with the protected-flow entries from
 * UseHeplerBean and displays them through UseHelperProtectedFlowListAdapter.
 */
public class ProtectedFlowHelperFragment extends UseHelperFragment {

    @Override
    protected List<UseHeplerBean> getDataList() {
        return UseHeplerBean.getProtectedFlowList();
    }

    @Override
    protected UseHelperListAdapter getUseHelperAdapter() {
        return new UseHelperProtectedFlowListAdapter(mContext);
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
    }
}
