/*
 * Photo kinds coded 1 to 3; prase turns a code into a constant.
 */
package com.bradatra.enums;

/**
 * 用户实名认证
 */
public enum ETakePicType {
    FRONT(1),
    BACK(2),
    FULL(3);

    private final int value;
    ETakePicType(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    public static ETakePicType prase(int value){
        // Any code other than 1 or 2, including 0, 3 and negatives, gives FULL.
        if (value == 1) {
            return FRONT;
        } else if (value == 2) {
            return BACK;
        } else {
            return FULL;
        }
    }
}
