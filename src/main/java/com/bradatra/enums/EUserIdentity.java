package com.bradatra.enums;

/**
 * 用户身份
 */
public enum EUserIdentity {
    UNKNOW(0),
    SHIPMASTER(1),
    SHIPMAN(2);

    private final int mIdentity;

    EUserIdentity(int identity){
        this.mIdentity = identity;
    }

    public int getIdentity() {
        return mIdentity;
    }

    /**
     * Code 1 maps to SHIPMASTER and code 2 to SHIPMAN, as the constants' own identity values. Other
     * codes give UNKNOW.
     */
    public static EUserIdentity prase(int identity){
        EUserIdentity role = UNKNOW;
        switch (identity) {
            case 1:
                role = SHIPMASTER;
                break;
            case 2:
                role = SHIPMAN;
                break;
        }
        return role;
    }
}
