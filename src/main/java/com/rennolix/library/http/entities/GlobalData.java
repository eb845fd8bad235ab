package com.rennolix.library.http.entities;

/**
 * Data the server sends with every answer: the user's data flow (in MB, as text), the flow
 * threshold notice and the net type the server sees (1 sea, 2 land).
 */
public class GlobalData {

    private String        flowLeft;
    private String        dayCostFlow;
    private String        queryDate;
    private int           netMode;
    private FlowThreshold flowThreshold;

    public String getFlowLeft() {
        return flowLeft;
    }

    public String getDayCostFlow() {
        return dayCostFlow;
    }

    /**
     * Today's used flow rounded up to whole MB, so any use counts; 0 when it is absent or not a
     * number.
     */
    public long getDayCostFlowLong() {
        if (dayCostFlow == null) {
            return 0;
        }
        try {
            return (long) Math.ceil(Double.parseDouble(dayCostFlow.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getQueryDate() {
        return queryDate;
    }

    public int getNetMode() {
        return netMode;
    }

    public FlowThreshold getFlowThreshold() {
        return flowThreshold;
    }
}
