/*
 * Recharge payment channels with int codes; prase and getDrawableId both take a raw code and
 * return the constant or the record icon for it.
 */
package com.bradatra.enums;

import com.bradatra.R;

public enum  RechargePayType{
    OTHER(0),
    ALI(1),  //支付宝
    WEIXIN(2), //微信
    CARD(3), //储蓄卡
    GRANT(101); // 赠送
    private final int value;
    RechargePayType(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static RechargePayType prase(int value){
        // GRANT's code is 101, not its ordinal 4, so codes must go through prase rather than be
        // used as an index into values().
        switch (value){
            case 0: return OTHER;
            case 1: return ALI;
            case 2: return WEIXIN;
            case 3: return CARD;
            case 101: return GRANT;
            default:return OTHER;
        }
    }


    public static int getDrawableId(int value) {
        // Starts at the other-channel icon, so an unmatched code such as 4 or -1 keeps it, which
        // matches prase's fallback to OTHER.
        int id = R.drawable.ic_recharge_record_other;
        switch (value) {
            case 0:
                id = R.drawable.ic_recharge_record_other;
                break;
            case 1:
                id = R.drawable.ic_recharge_record_ali;
                break;
            case 2:
                id = R.drawable.ic_recharge_record_weixin;
                break;
            case 3:
                id = R.drawable.ic_recharge_record_card;
                break;
            case 101:
                id = R.drawable.ic_recharge_record_grant;
                break;
        }
        return id;
    }
}
