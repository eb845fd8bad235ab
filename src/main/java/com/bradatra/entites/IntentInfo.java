/*
 * Holds a URL and two flags, internal intent and use cache, all set once in the constructor and
 * read only through getters.
 */
package com.bradatra.entites;

public class IntentInfo {
    private boolean isInternalIntent;
    private String url;
    private boolean isUseCache;

    /**
     * Note the argument order: URL first, then the internal flag, then the cache flag.
     */
    public IntentInfo(String url, boolean isInternalIntent,boolean isUseCache) {
        this.isInternalIntent = isInternalIntent;
        this.url = url;
        this.isUseCache=isUseCache;
    }

    public boolean isInternalIntent() {
        return isInternalIntent;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUseCache() {
        return isUseCache;
    }
}
