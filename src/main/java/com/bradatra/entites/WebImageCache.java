package com.bradatra.entites;

import org.litepal.crud.DataSupport;

/**
 * A web page image downloaded to local storage.
 */
public class WebImageCache extends DataSupport {

    public WebImageCache() {
    }

    public WebImageCache(String url, String path) {
        this.url = url;
        this.path = path;
    }

    /** Key of the image (column url). */
    private String url;
    /** Local file of the image. */
    private String path;
    /** Index of the image in the page, set before the list goes to the page. */
    private int pos;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
