package com.bradatra.entites;

/**
 * Flow used on one date.
 */
public class FlowStatistics {

    private String date;
    private float flow;

    public String getDate() {
        return date;
    }

    public float getFlow() {
        return flow;
    }
}
