/*
 * Wraps a phone string set at construction; getPhone returns that same reference.
 */
package com.bradatra.event;

public class CallFromContactsEvent {

    private final String phone;

    public CallFromContactsEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
