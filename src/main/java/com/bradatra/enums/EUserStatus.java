/*
 * Verification states with int codes; prase maps a code to a state and throws for codes below -1
 * or above 4.
 */
package com.bradatra.enums;

/**
 * 用户认证状态
 -1,1,待审核
 0,认证失败
 2，审核中
 3,已认证
 */
public enum  EUserStatus {
    FAILED(0),
    WAITING_5_0(-1),
    WAITING(1),
    PROPRESS(2),
    SUCCESS(3);

    private final int value;

    EUserStatus(int status){
        this.value = status;
    }

    public int getValue() {
        return value;
    }

    public static EUserStatus prase(int status){
        if (status < -1 || status > 4)
            throw new IndexOutOfBoundsException("value must be between 0 and 4s");

        switch (status){
            // Both -1 and 1 give WAITING. Code 4 passes the range check and falls to the default,
            // FAILED.
            case  -1:
            case  1:
                return WAITING;
            case 0 :
                return FAILED;
            case 2: return PROPRESS;
            case 3: return SUCCESS;
            default:return FAILED;
        }
    }
}
