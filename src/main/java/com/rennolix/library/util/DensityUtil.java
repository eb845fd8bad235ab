/*
 * Multiplies dp by the display density and adds 0.5 before truncating to round: 10.5dp at 1.5
 * gives 16.
 */
package com.rennolix.library.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
