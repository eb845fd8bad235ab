// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.models;

/** The clicks counted on one view (index: its position in a list, or -1). */
public class HeatMapItem {

    private int index;
    private int count;
    private double percent;

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public double getPercent() {
        return percent;
    }
}
