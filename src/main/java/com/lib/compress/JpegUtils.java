package com.lib.compress;

import android.graphics.Bitmap;

public class JpegUtils {

    static {
        // Loads the native library once, when the class is first used; the native compress method
        // will not link unless this has run.
        System.loadLibrary("hjpeg");
    }

    /**
     * 图片质量压缩接口
     * @param mBitmap 图片位图
     * @param width 压缩后图片宽度
     * @param height 压缩后图片高度
     * @param path 图片保存路径
     * @param quality 压缩质量（0~100）
     * @return True 压缩成功/false 压缩失败
     */
    public static native boolean compressBitmap(Bitmap mBitmap, int width, int height, String path, int quality);
}
