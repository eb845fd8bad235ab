package com.bradatra.enums;

/**
 * One entry of a home module (banner, menu item, news line, ...).
 */
public class OnePlusNInfo {

    private int id;
    private String title;
    private String content;
    private String picUrl;
    private String url;
    /** 0 opens the url inside the app, 1 outside. */
    private int urlType;
    /** 0 lets the web page use its cache, 1 not. */
    private int useCache;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setUseCache(int useCache) {
        this.useCache = useCache;
    }

    public boolean isInternalIntent() {
        return urlType == 0;
    }

    public boolean isUseCache() {
        return useCache == 0;
    }
}
