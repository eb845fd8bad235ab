/*
 * Pairs a typed payload with a GlobalData object; both start null and are set only through their
 * setters, with no check linking them.
 */
package com.bradatra.entites;

import com.rennolix.library.http.entities.GlobalData;

public class Callback<T> {
	private T data;
    private GlobalData globalData;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public GlobalData getGlobalData() {
        return globalData;
    }

    public void setGlobalData(GlobalData globalData) {
        this.globalData = globalData;
    }
}
