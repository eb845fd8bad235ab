package com.bradatra.entites;

import java.util.List;

/**
 * Wraps the news list from the response; the list may be null.
 */
public class NewsWapper {

    private List<NewsInfo> list;

    public List<NewsInfo> getList() {
        return list;
    }
}
