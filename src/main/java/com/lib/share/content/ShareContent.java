package com.lib.share.content;

import android.support.annotation.DrawableRes;

/**
 * What to share: title, description and a picture, given either as a URL to download or as a
 * drawable resource used when there is no URL.
 */
public class ShareContent {

    private String title;
    private String des;
    private String imgUrl;
    @DrawableRes
    private int imgId;

    public ShareContent(String title, String des) {
        this.title = title;
        this.des = des;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(@DrawableRes int imgId) {
        this.imgId = imgId;
    }
}
