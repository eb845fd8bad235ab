/*
 * Weather tabs, each with an int type running 0 to 3 in declaration order.
 */
package com.bradatra.enums;

/**
 * Tab类型
 */
public enum EWeatherTabType {
    FISHERY(0),
    COASTWIS(1),
    OFFSHOR(2),
    TYPHOON(3);
    private final int mType;

    EWeatherTabType(int type) {
        this.mType = type;
    }
    public int getType() {
        return mType;
    }
}
