/*
 * Immutable event object carrying one int type set at construction.
 */
package com.bradatra.enums;

public class VOIPChangeEvent {
    private final int type;

    public VOIPChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
