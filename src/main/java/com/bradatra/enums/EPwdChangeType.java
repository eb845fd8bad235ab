/*
 * Password-change kinds, each carrying the lowercase string code returned by getType.
 */
package com.bradatra.enums;

/**
 * 修改密码类型
 */
public enum EPwdChangeType {
    INFO("info"),
    MOBILE("mobile"),
    EMAIL("email");

    private final String mType;

    EPwdChangeType(String type){
        this.mType = type;
    }

    public String getType() {
        return mType;
    }
}
