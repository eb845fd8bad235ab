/*
 * Mutable holder for one call-log entry. Name, number and date are stored exactly as passed to
 * their setters, and only the numeric type feeds isMissed.
 */
package com.bradatra.entites;

import android.provider.CallLog;

/**
 * One row of the device call log.
 */
public class CallRecord {

    private String name;
    private String number;
    private String date;
    private int duration;
    private int type;
    private String typeString;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    /**
     * True for a missed call (CallLog.Calls.MISSED_TYPE).
     */
    public boolean isMissed() {
        // Only type decides this; typeString is not read. A record whose setType was never called
        // keeps type 0, which is not MISSED_TYPE, so it does not count as missed.
        return type == CallLog.Calls.MISSED_TYPE;
    }
}
