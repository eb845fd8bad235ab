/*
 * Saves a YesterdayFlow and a GlobalData as Gson JSON through SPUtils, each under its own key, and
 * reads them back. A missing or empty entry reads as null.
 */
package com.bradatra.module.flow;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bradatra.constants.Constants;
import com.bradatra.entites.YesterdayFlow;
import com.lib.utils.util.SPUtils;
import com.rennolix.library.http.entities.GlobalData;

public class TrafficUtil {

    public static YesterdayFlow getYesterdayFlow(Context context) {
        // Appending an empty string turns whatever SPUtils returns into text before the emptiness
        // check.
        String json = SPUtils.get(context, Constants.KEY.KEY_YESTERDAY_FLOW, "") + "";
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            Gson gson = new Gson();
            YesterdayFlow yesterdayFlow = gson.fromJson(json, YesterdayFlow.class);
            return yesterdayFlow;
        }


    }

    public static void saveYesterdayFlow(Context context, YesterdayFlow yesterdayFlow) {
        // Stamps the passed object with the current time in milliseconds before saving, so the
        // caller's instance changes too.
        yesterdayFlow.setTime(System.currentTimeMillis());
        Gson gson = new Gson();
        SPUtils.put(context, Constants.KEY.KEY_YESTERDAY_FLOW, gson.toJson(yesterdayFlow));
    }

    public static void saveGlobaData(Context context, GlobalData globalData) {
        // A null argument leaves any earlier saved value in place.
        if (globalData == null) {
            return;
        }
        Gson gson = new Gson();
        String s = gson.toJson(globalData);
        SPUtils.put(context, "TRAFFIC_GLOBAL_DATA", s);
    }

    public static GlobalData getGlobaData(Context context) {

        String json = SPUtils.get(context, "TRAFFIC_GLOBAL_DATA", "").toString();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, GlobalData.class);

    }
}
