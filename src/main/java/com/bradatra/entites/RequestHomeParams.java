package com.bradatra.entites;

/**
 * The pid of a cached module and flag time, sent so the server returns only what changed.
 */
public class RequestHomeParams {

    public RequestHomeParams(String pid, long flagTime) {
        this.pid = pid;
        this.flagTime = flagTime;
    }

    private String pid;
    private long flagTime;
}
