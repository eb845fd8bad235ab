/*
 * Home data variants whose key string is exactly the constant's own name, returned by getKey.
 */
package com.bradatra.enums;

public enum HomeDataType {
    LOGINED("LOGINED"),
    UNLOGIN("UNLOGIN"),
    LOGINED_ORDERS("LOGINED_ORDERS"),
    UNLOGIN_ORDERS("UNLOGIN_ORDERS");

    private final String key;

    HomeDataType(String key){
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
