/*
 * Plain mutable holder for an isUnregisterModem flag and the gatway and ipAddress strings. The
 * flag starts false and the strings start null until their setters run.
 */
package com.bradatra.enums;

public class RouteConfig {
    private boolean isUnregisterModem;
    private String gatway;
    private String ipAddress;

    public String getGatway() {
        return gatway;
    }

    public void setGatway(String gatway) {
        this.gatway = gatway;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public boolean isUnregisterModem() {
        return isUnregisterModem;
    }

    public void setUnregisterModem(boolean unregisterModem) {
        isUnregisterModem = unregisterModem;
    }
}
