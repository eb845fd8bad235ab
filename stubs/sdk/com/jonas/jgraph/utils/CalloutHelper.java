// Stand-in for the JGraph chart library (not served here): only the members this app calls.
package com.jonas.jgraph.utils;

import android.content.res.Resources;
import android.graphics.Paint;

/**
 * Sizes for the value callouts drawn above chart points.
 */
public class CalloutHelper {

    private CalloutHelper() {
    }

    public static float dip2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Height of a callout box. */
    public static float getCalloutHeight() {
        return dip2px(20);
    }

    /** Distance to put under a vertical centre line so the text baseline centres the glyphs. */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return -(fm.ascent + fm.descent);
    }
}
