/*
 * Holds the same thirteen entries, in the same order, as LibraryDeepLinkModuleLoader, and resolves
 * a URI string to the first entry that matches it. The list is built once in a static block, and
 * parseUri reads it on every call. DeepLinkActivity passes an instance of this loader to its
 * DeepLinkDelegate first, ahead of the library loader.
 */
package com.bradatra.deep;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.bradatra.module.flow.ui.FlowControlActivity;
import com.bradatra.module.flow.ui.TrafficActivity;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.main.NewsDetailsActivity;
import com.bradatra.module.main.NewsListActivity;
import com.bradatra.module.main.WeatherTyphoonActivity;
import com.bradatra.module.recharge.ui.RechargeActivity;
import com.bradatra.module.recharge.ui.RechargeWebActivity;
import com.bradatra.module.setting.UseHelperActivity;
import com.bradatra.module.timetask.template.TemplateTaskImageActivity;
import com.bradatra.module.timetask.template.TemplateTaskWebActivity;
import com.bradatra.module.weather.activity.MyWeatherListActivity;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class SampleModuleLoader implements Parser {


    /**
     * Static, public and read-only after class initialization, so every instance shares the same
     * entries.
     */
    public static final List<DeepLinkEntry> REGISTRY;

    // 顺序即匹配优先级
    static {
        // Filled only inside this block. Only the unmodifiable view of it escapes.
        List<DeepLinkEntry> list = new LinkedList<>();
        // {url} is a placeholder that captures the last path segment of flowWebRecharge links. The
        // null method name marks this as a plain CLASS target.
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/flowWebRecharge/{url}",
                DeepLinkEntry.Type.CLASS,
                RechargeWebActivity.class,
                null));
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/templateImage/{id}",
                DeepLinkEntry.Type.METHOD,
                TemplateTaskImageActivity.class,
                "launch"));
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/templateImage/{id}",
                DeepLinkEntry.Type.CLASS,
                TemplateTaskImageActivity.class,
                null));
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/templateWeb/{id}",
                DeepLinkEntry.Type.METHOD,
                TemplateTaskWebActivity.class,
                "launch"));
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/newsDetails?newsId=%s",
                DeepLinkEntry.Type.CLASS,
                NewsDetailsActivity.class,
                null));
        // From here on each pattern is a fixed path with no placeholder and appears once, so
        // reordering these entries does not change any result.
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/checkFlow",
                DeepLinkEntry.Type.CLASS,
                FlowControlActivity.class,
                null));
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/compressMode",
                DeepLinkEntry.Type.CLASS,
                TrafficActivity.class,
                null));
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/flowRecharge",
                DeepLinkEntry.Type.CLASS,
                RechargeActivity.class,
                null));
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/login",
                DeepLinkEntry.Type.CLASS,
                LoginActivity.class,
                null));
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/newsList",
                DeepLinkEntry.Type.CLASS,
                NewsListActivity.class,
                null));
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/userHelper",
                DeepLinkEntry.Type.CLASS,
                UseHelperActivity.class,
                null));
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/weatherList",
                DeepLinkEntry.Type.CLASS,
                MyWeatherListActivity.class,
                null));
        list.add(new DeepLinkEntry(
                "chuantonghstapp://com.bradatra/weatherTyphoon",
                DeepLinkEntry.Type.CLASS,
                WeatherTyphoonActivity.class,
                null));
        // The wrapper rejects changes with UnsupportedOperationException, so the registry cannot
        // grow or be reordered after loading.
        REGISTRY = Collections.unmodifiableList(list);
    }

    @Override
    public DeepLinkEntry parseUri(String uri) {
        // Checks entries front to back and stops at the first one whose matches(uri) is true, so
        // earlier entries shadow later ones with the same pattern.
        for (DeepLinkEntry deepLinkEntry : REGISTRY) {
            if (deepLinkEntry.matches(uri)) {
                return deepLinkEntry;
            }
        }
        return null;
    }

}
