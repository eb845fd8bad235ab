// Stand-in for the Sina Weibo 4.x SDK (not served here): only the members this app calls.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** Common part of shared media: id, texts, link and thumbnail. */
public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        this.thumbImage = bitmap;
    }
}
