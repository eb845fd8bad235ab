package com.lib.pay.enums;

/**
 * Payment modes: type is the numeric code the server and the web pages use, mode the name shown
 * to the user.
 */
public enum EPayMode {

    /** No mode, e.g. no payment made yet. */
    NONE(0, ""),
    ALI(1, "支付宝"),
    WECHAT(2, "微信"),
    CARD(3, "充值卡");

    private final int type;
    private final String mode;

    EPayMode(int type, String mode) {
        this.type = type;
        this.mode = mode;
    }

    public int getType() {
        return type;
    }

    public String getMode() {
        return mode;
    }

    /**
     * Maps the numeric code given as text ("1", "2", "3") to its mode; anything else, including
     * null, "0" and non-numbers, gives NONE (callers read its type).
     */
    public static EPayMode prase(String typeStr) {
        if (typeStr == null) return NONE;
        for (EPayMode mode : values()) {
            if (String.valueOf(mode.type).equals(typeStr.trim())) {
                return mode;
            }
        }
        return NONE;
    }
}
