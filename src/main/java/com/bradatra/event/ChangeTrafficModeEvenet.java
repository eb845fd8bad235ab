/*
 * Carries a list of FlowModeInfo; the field is final, but the list is stored and returned by
 * reference, so callers share it.
 */
package com.bradatra.event;

import com.bradatra.entites.FlowModeInfo;

import java.util.List;

public class ChangeTrafficModeEvenet {

    private final List<FlowModeInfo> mDatas;

    public ChangeTrafficModeEvenet(List<FlowModeInfo> datas) {
        mDatas = datas;
    }

    public List<FlowModeInfo> getDatas() {
        return mDatas;
    }
}
