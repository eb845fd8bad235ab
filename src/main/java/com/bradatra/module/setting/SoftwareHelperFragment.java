/*
 * Fills the help list with the software entries and shows them in the software-specific adapter.
 */
package com.bradatra.module.setting;

import com.bradatra.entites.UseHeplerBean;

import java.util.List;

public class SoftwareHelperFragment extends UseHelperFragment {

    @Override
    protected List<UseHeplerBean> getDataList() {
        return UseHeplerBean.getSoftwareList();
    }

    @Override
    protected UseHelperListAdapter getUseHelperAdapter() {
        return new UseHelperSoftwareListAdapter(mContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
