package com.bradatra.im.server.utils.json;

import com.bradatra.im.server.network.http.HttpException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Turns the JSON carried by IM messages into beans.
 */
public class JsonMananger {

    private static final Gson GSON = new Gson();

    /**
     * Null or empty JSON gives null; JSON that does not fit the class throws HttpException.
     */
    public static <T> T jsonToBean(String json, Class<T> cls) throws HttpException {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            throw new HttpException(e);
        }
    }
}
