/*
 * Empty marker type, with no fields and a trivial constructor.
 */
package com.bradatra.event;

public class NetChangeEvent {
    public NetChangeEvent(){}
}
