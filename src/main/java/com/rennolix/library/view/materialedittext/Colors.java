/*
 * Decides whether a color is light by its weighted RGB brightness.
 */
package com.rennolix.library.view.materialedittext;

import android.graphics.Color;

public class Colors {

	public static boolean isLight(int color) {
		double L = 0.241 * (Color.red(color) * Color.red(color))
				+ 0.691 * (Color.green(color) * Color.green(color)) + 0.068
				* (Color.blue(color) * Color.blue(color));
		// Pure white gives about 255, pure black 0.
		return Math.sqrt(L) > 130;
	}
}
