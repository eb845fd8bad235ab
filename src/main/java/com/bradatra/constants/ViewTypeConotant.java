/*
 * Defines integer view types for a multi-layout home list. Most values come from HomeModulesType
 * and add fixed offsets, so related variants of one module get distinct consecutive values.
 */
package com.bradatra.constants;

import com.bradatra.enums.HomeModulesType;

/**
 * 处理首页多布局时view的类型
 */
public class ViewTypeConotant {

    //热点信息
    public static final int ROASTING = HomeModulesType.ROASTING.getViewType();
    //天气资讯信息
    public static final int WEATHER = HomeModulesType.WEATHER.getViewType();
    //航旅资讯信息
    public static final int NEWS = HomeModulesType.NEWS.getViewType();

    public static final int WELFARE = HomeModulesType.WELFARE.getViewType();

    //功能入口
    public static final int MENU_NAVIGATION = HomeModulesType.MENU_NAVIGATION.getViewType();

    //历史拍卖
    public static final int AUCTION_ONE = HomeModulesType.AUCTION.getViewType() + 1000;
    /**
     * The three auction types are consecutive. If the auction module's view type were 5, they
     * would be 1005, 1006 and 1007.
     */
    public static final int AUCTION_TWO = AUCTION_ONE + 1;
    public static final int AUCTION_THREE = AUCTION_ONE + 2;

    /**
     * These are fixed literals rather than values derived from HomeModulesType, so they stay
     * distinct only while no module view type or offset value equals them.
     */
    public static final int HOME_BOTTOM_LINE = 9;

    /**
     * The area list uses the consecutive literals 16 to 19 for title, empty, grid and feedback
     * rows.
     */
    public static final int WEATHEER_AREA_TYPE_TITLE = 16;
    public static final int WEATHEER_AREA_TYPE_EMPTY = 17;
    public static final int WEATHEER_AREA_TYPE_GRID = 18;
    public static final int WEATHEER_AREA_TYPE_FEEDBACK = 19;

    //single 普通
    public static final int SINGLE_COMMON = HomeModulesType.SINGLE.getViewType() + 2000;
    //single 带拍卖单独处理
    public static final int SINGLE_PAIMAI = 1 + SINGLE_COMMON;


}
