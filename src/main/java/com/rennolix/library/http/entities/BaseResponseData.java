package com.rennolix.library.http.entities;

/**
 * Base of every payload in Response.data: the global data the server sends with each answer.
 */
public class BaseResponseData {

    private GlobalData globalData;

    public GlobalData getGlobalData() {
        return globalData;
    }
}
