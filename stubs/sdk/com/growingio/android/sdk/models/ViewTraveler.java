// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.models;

/** Visited with each view of a walked view tree. */
public abstract class ViewTraveler {

    public abstract void onVisit(ViewNode viewNode);
}
