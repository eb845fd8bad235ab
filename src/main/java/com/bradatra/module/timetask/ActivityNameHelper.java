/*
 * Maps page keys to the canonical class names of screens and answers whether a keyed page is the
 * one now in front. For an activity that implements IFrontFragment, the class of its front
 * fragment is compared instead of the activity's own class. The reverse lookup, from a class to
 * its key, lets callers tell whether a screen is one of the mapped pages.
 */
package com.bradatra.module.timetask;

import android.app.Activity;
import android.text.TextUtils;

import com.bradatra.base.IFrontFragment;
import com.rennolix.library.util.ActivityManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 管理页面的名称与类的对应关系
 */
public class ActivityNameHelper{

    /**
     * Filled once in the static block and only read afterwards; keys are page names and values are
     * canonical class names.
     */
    private static final Map<String, String> PAGE_NAMES;

    static{
        PAGE_NAMES = new HashMap<>();
        PAGE_NAMES.put("page_main_hst", "com.bradatra.module.main.fragment.MainFragment");
        PAGE_NAMES.put("page_main_record", "com.bradatra.module.main.fragment.CallLogFragment");
        PAGE_NAMES.put("page_main_contacts", "com.bradatra.module.main.fragment.ContactsFragment");
        PAGE_NAMES.put("page_main_chat", "com.bradatra.module.main.fragment.ChatFragment");
        PAGE_NAMES.put("page_main_my", "com.bradatra.module.main.fragment.MyFragment");
        PAGE_NAMES.put("page_flow_check", "com.bradatra.module.flow.ui.FlowControlActivity");
        PAGE_NAMES.put("page_flow_recharge", "com.bradatra.module.recharge.ui.RechargeActivity");
        PAGE_NAMES.put("page_unlogin", "com.bradatra.module.login.ui.UnLoginActivity");
    }

    /**
     * Returns false for an unknown key, when there is no top activity, or when the top activity's
     * class has no canonical name; for example, page_main_my is true only when the front class is
     * com.bradatra.module.main.fragment.MyFragment.
     */
    public static boolean isPageFront(String simpleName){
        if(!PAGE_NAMES.containsKey(simpleName))return false;
        Activity activity = ActivityManager.getInstance().topActivity();
        boolean equals = false;
        if(activity != null){
            if(TextUtils.isEmpty(activity.getClass().getCanonicalName()))return false;
            Class cls = activity.getClass();
            // getFrontFragmentCls must not return null, because its canonical name is read below.
            if(activity instanceof IFrontFragment){
               cls = ((IFrontFragment) activity).getFrontFragmentCls();
            }
            equals = PAGE_NAMES.get(simpleName).equals(cls.getCanonicalName());
        }
        return equals;
    }

    public static boolean hasPage(String simpleName){
        return PAGE_NAMES.containsKey(simpleName);
    }

    /**
     * Scans the values in order and returns the first key whose class name matches, or an empty
     * string if none does.
     */
    public static String getSimpleNameByCls(Class cls){
        String canonicalName = cls.getCanonicalName();
        Set<Map.Entry<String, String>> entries = PAGE_NAMES.entrySet();
        for(Map.Entry<String, String> entry : entries){
            if(canonicalName.equals(entry.getValue())){
                return entry.getKey();
            }
        }
        return "";
    }
}
