/*
 * Stand-in for the app's native JPEG writer libhjpeg (com.lib.compress.JpegUtils), a Robolectric shadow named
 * in src/test/resources/robolectric.properties: the library is not in the project and a JVM could not load
 * an Android library anyway, so under Robolectric the bitmap is written as a JPEG by the framework's encoder.
 */
package com.bradatra;

import android.graphics.Bitmap;

import com.lib.compress.JpegUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;

@Implements(JpegUtils.class)
public class ShadowJpegUtils {

    /** Skips System.loadLibrary("hjpeg"). */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static boolean compressBitmap(Bitmap bitmap, int width, int height, String path, int quality) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
