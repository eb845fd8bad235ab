/*
 * Bundles a share's title, content and url. It is Serializable, so it can be passed as a
 * Serializable extra.
 */
package com.bradatra.entites;

import java.io.Serializable;

/**
 * What a page offers to share.
 */
public class Share implements Serializable {

    /**
     * Stores the arguments as given, nulls included. No setters follow, so a Share never changes
     * after it is built.
     */
    public Share(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
