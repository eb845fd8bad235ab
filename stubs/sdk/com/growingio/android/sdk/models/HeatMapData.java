// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.models;

/** The heat data of one view selector, as the heat map service sends it. */
public class HeatMapData {

    private String xpath;
    private String content;
    private HeatMapItem[] items;

    public String getXpath() {
        return xpath;
    }

    public String getContent() {
        return content;
    }

    public HeatMapItem[] getItems() {
        return items;
    }
}
