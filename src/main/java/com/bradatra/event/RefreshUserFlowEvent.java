/*
 * Holds a phone string fixed at construction and exposed through getPhone.
 */
package com.bradatra.event;

public class RefreshUserFlowEvent {

    private final String phone;

    public RefreshUserFlowEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
