/*
 * Empty class with a public no-argument constructor and no state.
 */
package com.bradatra.event;

public class HSTNetChangeEvent {

    public HSTNetChangeEvent() {
    }
}
