/*
 * Home-page module kinds, each pairing a string type with an int view type; getModulesType turns
 * the string back into a constant.
 */
package com.bradatra.enums;

import android.text.TextUtils;

/**
 * 首页模块 type类型
 */
public enum HomeModulesType {
    UNKNOWN("unknown", 0),
    ROASTING("roasting", 1),  //  烤鱼专栏
    WEATHER("weather", 2), // 天气专栏
    NEWS("news", 3), //新闻头条
    AUCTION("auction", 4), //拍卖专栏
    WELFARE("welfare", 5), //福利
    MENU_NAVIGATION("navigation", 6), // 导航菜单
    SINGLE("single", 7),
    SINGLE_PAIMAI("paimai", 8);//单条 拍卖

    private final String value;
    /**
     * View types run 0 to 8 in declaration order, so each is distinct and equals ordinal().
     */
    private final int viewType;

    HomeModulesType(String type, int viewType){
        this.value = type;
        this.viewType = viewType;
    }

    public String getValue() {
        return value;
    }

    public int getViewType() {
        return viewType;
    }

    public static HomeModulesType getModulesType(String value) {
        // Matching is exact and case-sensitive: "news" gives NEWS and "News" gives UNKNOWN. Null
        // or empty input skips the chain and goes straight to UNKNOWN.
        if (!TextUtils.isEmpty(value)) {
            if (value.equals(ROASTING.getValue()))
                return ROASTING;
            else if (value.equals(WEATHER.getValue())) {
                return WEATHER;
            } else if (value.equals(NEWS.getValue())) {
                return NEWS;
            } else if (value.equals(AUCTION.getValue())) {
                return AUCTION;
            } else if (value.equals(WELFARE.getValue())) {
                return WELFARE;
            } else if (value.equals(MENU_NAVIGATION.getValue())) {
                return MENU_NAVIGATION;
            } else if (value.equals(SINGLE.getValue())) {

                return SINGLE;
            } else if (value.equals(SINGLE_PAIMAI.getValue())) {
                // SINGLE_PAIMAI is found by "paimai", not by its constant name.
                return SINGLE_PAIMAI;
            }
        }

        return UNKNOWN;
    }
}
