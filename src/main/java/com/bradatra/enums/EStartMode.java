/*
 * Start kinds, each carrying the lowercase string code that getType returns.
 */
package com.bradatra.enums;

public enum EStartMode {
    START("start"),
    HOT("hot");

    private final String mType;

    EStartMode(String type){
        this.mType = type;
    }

    public String getType() {
        return mType;
    }
}
