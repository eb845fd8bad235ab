/*
 * Supplies UseHeplerBean.getHardwareList as the data list that UseHelperFragment works with.
 */
package com.bradatra.module.setting;

import com.bradatra.entites.UseHeplerBean;

import java.util.List;

public class HardwareHelperFragment extends UseHelperFragment {

    @Override
    protected List<UseHeplerBean> getDataList() {
        return UseHeplerBean.getHardwareList();
    }

}
