/*
 * Turns a bitmap into JPEG bytes for share thumbnails. It copies the top-left square, whose side
 * is the shorter edge, into an RGB_565 bitmap and compresses that at quality 100; a 300x200 source
 * yields its left 200x200 part.
 */
package com.lib.share.handler;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

class Util {
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        int height = 0, width = 0;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            height = bitmap.getWidth();
            width = bitmap.getWidth();
        } else {
            height = bitmap.getHeight();
            width = bitmap.getHeight();
        }
        Bitmap mbp = Bitmap.createBitmap(height,
                width, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mbp);
        // ByteArrayOutputStream.close has no effect, so the first pass returns and the loop does
        // not repeat.
        while (true) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, height,
                    width), new Rect(0, 0, height, width),
                    null);
            // The source is recycled only after it has been drawn, so callers that pass true must
            // not use it afterwards.
            if (needRecycle) {
                bitmap.recycle();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            mbp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            mbp.recycle();
            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                height = bitmap.getHeight();
                width = bitmap.getHeight();
            }
        }
    }
}
