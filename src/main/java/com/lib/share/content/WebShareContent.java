/*
 * Share content for a link: the target URL that the QQ and QZone handlers put into their share
 * parameters, plus an image kept as a base64 string.
 */
package com.lib.share.content;

public class WebShareContent extends ShareContent {

    private String url;

    private String imageBase64;

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public WebShareContent(String title, String des) {
        super(title, des);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
