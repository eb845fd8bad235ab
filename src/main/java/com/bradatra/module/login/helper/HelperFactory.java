/*
 * Turns home-page module data into an ordered list of Helper blocks, and then into adapters for a
 * vlayout DelegateAdapter. The empty variants build fixed placeholder sequences with null or no
 * data. The data variants walk the module infos in order through createComponent, dropping modules
 * that have no entries or whose type has no case. The not-logged-in list starts with
 * UnLoginBannerHelper, and the home list ends with HomeBottomLineHelper. getAdapters maps such a
 * list to one adapter per helper, in the same order.
 */
package com.bradatra.module.login.helper;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.enums.HomeModulesType;
import com.bradatra.enums.OnePlusNInfo;

import java.util.ArrayList;
import java.util.List;

public class HelperFactory {

    /**
     * Fixed order with no module data: banner, news, then weather.
     */
    public static List<Helper> createUnLoginEmptyComponent(Context context) {
        List<Helper> mHelpers = new ArrayList<>();

        //添加广告位
        UnLoginBannerHelper bannerHelper = new UnLoginBannerHelper(context);
        mHelpers.add(bannerHelper);

        NewsHotHelper newsHotHelper = new NewsHotHelper(context);
        mHelpers.add(newsHotHelper);

        WeatherHelper weatherHelper = new WeatherHelper(context, null);
        mHelpers.add(weatherHelper);

        return mHelpers;
    }

    public static List<Helper> createUnLoginComponent(Context context, List<HomeModulesInfo> homeModulesInfos) {
        List<Helper> newHandles = new ArrayList<>();
        // Added before the loop so the banner sits above every module built from data.
        newHandles.add(new UnLoginBannerHelper(context));
        createComponent(context, newHandles, homeModulesInfos);

        return newHandles;
    }

    public static List<Helper> createHomeEmptyComponent(Context context) {
        List<Helper> mHelpers = new ArrayList<>();

        // With null info, BannerHelper shows a single placeholder page that does not scroll.
        BannerHelper bannerHelper = new BannerHelper(context, null);
        mHelpers.add(bannerHelper);

        MenuItemHelper menuItemHelper = new MenuItemHelper(context, null);
        mHelpers.add(menuItemHelper);

        NewsHotHelper newsHotHelper = new NewsHotHelper(context);
        mHelpers.add(newsHotHelper);

        WeatherHelper weatherHelper = new WeatherHelper(context, null);
        mHelpers.add(weatherHelper);

        return mHelpers;
    }

    public static List<Helper> createHomeComponent(Context context, List<HomeModulesInfo> homeModulesInfos) {
        List<Helper> helpers = new ArrayList<>();
        createComponent(context, helpers, homeModulesInfos);

        // Appended after the loop, so it is last even when no module passed the checks.
        helpers.add(new HomeBottomLineHelper(context));

        return helpers;
    }

    public static void createComponent(Context context, List<Helper> helpers, List<HomeModulesInfo> homeModulesInfos) {
        for (HomeModulesInfo info : homeModulesInfos) {
            // Modules whose entry list is null or empty are skipped, so the helpers below never
            // get an empty list; for example, a ROASTING module with no pictures produces no
            // banner.
            if (!isValidOfInfos(info.getInfo())) {
                continue;
            }

            Helper handle = null;
            // The flag is mapped to a type; types with no case below leave handle null and are
            // dropped at the null check.
            HomeModulesType modulesType = HomeModulesType.getModulesType(info.getFlag());
            switch (modulesType) {
                case NEWS:
                    handle = new NewsHotHelper(context, info);
                    break;
                case WEATHER:
                    handle = new WeatherHelper(context, info);
                    break;
                case AUCTION:
                    //根据数据个数进行区分
                    handle = getOnePlusHelper(context, info);
                    break;
                case MENU_NAVIGATION:
                    handle = new MenuItemHelper(context, info);
                    break;
                case ROASTING:
                    handle = new BannerHelper(context, info);
                    break;
                case WELFARE:
                    handle = new LinearWelfareHelper(context, info);
                    break;
                case SINGLE:
                    handle = new SingleHelper(context, info);
                    break;

                //分类下拍卖场景
                case SINGLE_PAIMAI:
                    handle = new PaimaiOneHelper(context, info);
                    break;

            }

            if (handle != null) {
                helpers.add(handle);
            }
        }
    }

    private static Helper getOnePlusHelper(Context context, HomeModulesInfo info) {
        // Reached only after isValidOfInfos, so the size is at least 1; for example, 1 entry gives
        // LinearAuctionHelper and 3 entries give OnePlusNHelper.
        if (info.getInfo().size() == 1) {
            return new LinearAuctionHelper(context, info);
        }

        return new OnePlusNHelper(context, info);
    }


    private static boolean isValidOfInfos(List<OnePlusNInfo> infos) {
        return infos != null && infos.size() > 0;
    }

    public static List<DelegateAdapter.Adapter> getAdapters(List<Helper> helpers) {
        // Null input gives null, and an empty list gives an empty list.
        if (helpers == null) {
            return null;
        }
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        for (Helper businessHandle : helpers) {
            // Helpers such as BottomEmptyHelper and HomeBottomLineHelper build a new adapter on
            // each getAdapter call, so calling this twice gives different adapter instances for
            // them.
            adapters.add(businessHandle.getAdapter());
        }
        return adapters;
    }
}
