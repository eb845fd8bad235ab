/*
 * Reads weather image mappings from a bundled XML asset with a pull parser, and maps a home
 * picture url to the name of a bundled drawable. getWeatherImgInfos walks every start tag and
 * turns the attributes of each weather element into a WeatherImageInfo. getHomeResource reduces
 * the url to a valid resource name and checks it against the app's drawables.
 */
package com.bradatra.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import com.bradatra.entites.WeatherImageInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

/**
 * Pull解析assets中的天气图片配置；首页图片的本地资源匹配
 */
public class PullParse {

    private static final String WEATHER_IMAGES_ASSET = "weather_images.xml";

    private PullParse() {
    }

    /**
     * Reads every &lt;weather&gt; element of assets/weather_images.xml; null when it cannot be read.
     */
    public static List<WeatherImageInfo> getWeatherImgInfos(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(WEATHER_IMAGES_ASSET);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            List<WeatherImageInfo> infos = new ArrayList<>();
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Only weather start tags are read and nesting is ignored. A missing attribute is
                // stored as null.
                if (eventType == XmlPullParser.START_TAG && "weather".equals(parser.getName())) {
                    WeatherImageInfo info = new WeatherImageInfo();
                    info.setWeather(parser.getAttributeValue(null, "weather"));
                    info.setSmallDaytime(parser.getAttributeValue(null, "smallDaytime"));
                    info.setSmallNight(parser.getAttributeValue(null, "smallNight"));
                    info.setListDaytimeBg(parser.getAttributeValue(null, "listDaytimeBg"));
                    info.setListNightBg(parser.getAttributeValue(null, "listNightBg"));
                    info.setDetailDaytimeBg(parser.getAttributeValue(null, "detailDaytimeBg"));
                    info.setDetailNightBg(parser.getAttributeValue(null, "detailNightBg"));
                    infos.add(info);
                }
                eventType = parser.next();
            }
            return infos;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on both the success and the failure path, and a failure while
            // closing is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * A home picture whose file name matches a drawable bundled with the app is shown from that
     * drawable: returns the drawable name, or null when there is none.
     */
    public static String getHomeResource(Context context, String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            return null;
        }
        // Only the last path segment is used, so folders and query strings are dropped.
        String fileName = Uri.parse(picUrl).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps a leading dot as part of the name. For example, ".png" stays ".png",
        // becomes "_png" below, and is rejected because it does not start with a letter.
        if (dot > 0) {
            fileName = fileName.substring(0, dot);
        }
        // For example, "Sun-Rise.PNG" loses its extension to give "Sun-Rise", is lowercased, and
        // has each character outside a-z, 0-9 and _ replaced, giving "sun_rise".
        String name = fileName.toLowerCase(Locale.US).replaceAll("[^a-z0-9_]", "_");
        // A name that does not start with a letter, such as "2x", returns null without a lookup.
        if (name.isEmpty() || !Character.isLetter(name.charAt(0))) {
            return null;
        }
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name.
        return resId != 0 ? name : null;
    }
}
