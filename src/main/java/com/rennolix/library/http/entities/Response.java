package com.rennolix.library.http.entities;

/**
 * Envelope of every API answer: {"state":{"code":0,"msg":"..."},"data":{...}}. Code 0 is success
 * and data then holds the payload.
 */
public class Response<T> {

    public static final int CODE_SUCCESS = 0;

    private State state;
    private T     data;

    public State getState() {
        return state;
    }

    public T getData() {
        return data;
    }

    public static class State {
        private int    code;
        private String msg;
        /**
         * MAC of the device that logged in elsewhere (forced logout).
         */
        private String deviceMac;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getDeviceMac() {
            return deviceMac;
        }
    }
}
