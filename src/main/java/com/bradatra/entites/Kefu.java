/*
 * Holds one string, andorid, through a plain getter and setter.
 */
package com.bradatra.entites;

public class Kefu {
    private String andorid;

    public String getAndorid() {
        return andorid;
    }

    public void setAndorid(String andorid) {
        this.andorid = andorid;
    }
}
