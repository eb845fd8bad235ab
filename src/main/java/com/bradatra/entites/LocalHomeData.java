package com.bradatra.entites;

import org.litepal.crud.DataSupport;

/**
 * Home page data cached per HomeDataType key and uid.
 */
public class LocalHomeData extends DataSupport {

    /** HomeDataType key. */
    private String key;
    /** JSON of the cached data. */
    private String value;
    private int uid;

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
