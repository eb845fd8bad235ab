/*
 * Home-page mode with an int code per constant; parse turns a code back into a constant.
 */
package com.bradatra.enums;

/**
 * 首页 模式枚举
 */
public enum EHomeMode {
    NONE(0),
    SEA(1),
    LAND(2);


    private final int mMode;

    EHomeMode(int mode) {
        this.mMode = mode;
    }

    public int getMode() {
        return mMode;
    }

    public static EHomeMode parse(int mode){
        // Any code other than 1 or 2, such as 0 or -1, gives NONE.
        switch (mode){
            case 1:return SEA;
            case 2: return LAND;
            default:return NONE;
        }
    }
}
