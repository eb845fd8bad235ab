/*
 * Mutable bean for one address-book phone entry. Every field is set only through its setter, and
 * none is derived from another. So initial and pingyin hold whatever the caller sets, not values
 * computed from name.
 */
package com.bradatra.entites;

/**
 * One phone entry of the device address book.
 */
public class Contacts {

    private String name;
    private String phone;
    /** Upper-case first letter, or "#" for a digit. */
    private String initial;
    private String pingyin;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPingyin() {
        return pingyin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }
}
