// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.collection;

public class GConfig {

    /** Whether a selector may name a view by its id ("#id"). */
    public static boolean USE_ID;
}
