// Stand-in for the JGraph chart library (not served here): only the members this app calls.
package com.jonas.jgraph.utils;

import android.content.Context;

public class MathHelper {

    private MathHelper() {
    }

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
