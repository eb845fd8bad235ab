/*
 * Two-level cache for the flow package list: a static field in memory plus a JSON string in shared
 * preferences under one key. save stamps the time and sets both levels. getFlowPackageList prefers
 * memory, falls back to parsing the preferences string, and returns null when nothing is stored.
 * clean empties the preferences and replaces the memory copy with a new empty bean.
 */
package com.bradatra.module.recharge.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bradatra.app.App;
import com.bradatra.constants.Constants;
import com.bradatra.entites.FlowComboBean;
import com.lib.utils.util.SPUtils;

public class RechargeUtil {

    /**
     * The static field lives as long as the process and takes priority over the stored string.
     */
    private static  FlowComboBean flowComboBean;

    public static void save(Context appContext, FlowComboBean data) {
        // The time is set before serializing, so the stored JSON carries it too.
        data.setSaveLime(System.currentTimeMillis());
        flowComboBean = data;
        Gson gson = new Gson();
        SPUtils.put(appContext, Constants.KEY.FLOW_PACKAGE_LIST_V522, gson.toJson(data));
    }

    public static FlowComboBean getFlowPackageList(Context appContext) {
        // After clean this field holds a new empty bean, so callers get that bean instead of null
        // until the next save.
        if (flowComboBean != null) {
            return flowComboBean;
        }

        // The parsed result is not stored back into the field, so each read that misses memory
        // parses the JSON again.
        String dataStr = SPUtils.get(appContext, Constants.KEY.FLOW_PACKAGE_LIST_V522, "").toString();
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(dataStr, FlowComboBean.class);
    }

    public static void clean() {
        flowComboBean = new FlowComboBean();
        SPUtils.put(App.getInstance(), Constants.KEY.FLOW_PACKAGE_LIST_V522, "");
    }
}
