/*
 * Gender constants, each with an int value and a display label; getGender maps a value back to a
 * constant.
 */
package com.bradatra.enums;

/**
 * 性别
 */
public enum ESex {
    /**
     * 男
     */
    BOY(0, "男"),
    /**
     * 女
     */
    GIRL(1, "女"),
    /**
     * 未知
     */
    UNKNOW(2, "未知");

    private int value;
    private String sex;

    ESex(int value, String sex) {
        this.value = value;
        this.sex = sex;
    }

    public int getValue() {
        return value;
    }

    public String getSex() {
        return sex;
    }

    public static ESex getGender(int value) {
        // Only 0 and 1 are matched; 2 and every other value give UNKNOW.
        if (value == 0) {
            return BOY;
        } else if (value == 1) {
            return GIRL;
        } else {
            return UNKNOW;
        }
    }
}
