/*
 * Mutable news row persisted through LitePal. newsId identifies the item, and flag marks where
 * older news runs out. Every field has both a getter and a setter, so callers can fill a row from
 * a response before saving it.
 */
package com.bradatra.entites;

import org.litepal.crud.DataSupport;

/**
 * A news item, stored locally.
 */
public class NewsInfo extends DataSupport {

    private int newsId;
    /** 0 when no older news is left. */
    private int flag;
    private String title;
    private String content;
    private String source;

    public int getNewsId() {
        return newsId;
    }

    /**
     * newsId is the value callers match rows by.
     */
    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
