/*
 * Serializable holder for one ping-check string, read and written through a plain getter and
 * setter.
 */
package com.bradatra.entites;

import java.io.Serializable;

public class NetworkInfo implements Serializable {

    private String pingCheck;

    public String getPingCheck() {
        return pingCheck;
    }

    public void setPingCheck(String pingCheck) {
        this.pingCheck = pingCheck;
    }
}
