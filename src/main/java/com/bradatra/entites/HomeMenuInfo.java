/*
 * Adds menu-specific data to OnePlusNInfo: remaining flow as text, the current compression mode as
 * a FlowModeInfo, and a flag telling whether the values are defaults.
 */
package com.bradatra.entites;

import com.bradatra.enums.OnePlusNInfo;

public class HomeMenuInfo extends OnePlusNInfo {

    //流量包剩余，可能是 -1
    private String flowLeft;

    /**
     * 压缩模式
     */
    private FlowModeInfo compressMode;

    /**
     * False until setDefaultData(true) is called.
     */
    private boolean isDefaultData;

    public boolean isDefaultData() {
        return isDefaultData;
    }

    public void setDefaultData(boolean isDefaultData) {
        this.isDefaultData = isDefaultData;
    }

    public String getFlowLeft() {
        return flowLeft;
    }

    public void setFlowLeft(String flowLeft) {
        this.flowLeft = flowLeft;
    }

    public FlowModeInfo getCompressMode() {
        return compressMode;
    }

    public void setCompressMode(FlowModeInfo compressMode) {
        this.compressMode = compressMode;
    }
}
