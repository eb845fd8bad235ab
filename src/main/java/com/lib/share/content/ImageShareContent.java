/*
 * Share content for a picture, held either as a Bitmap or as a File; the QQ and QZone handlers
 * read only the File and need it set.
 */
package com.lib.share.content;

import android.graphics.Bitmap;

import java.io.File;

public class ImageShareContent extends ShareContent {

    private Bitmap mBitmap;
    private File mFile;

    public ImageShareContent(String title, String des) {
        super(title, des);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        mFile = file;
    }
}
