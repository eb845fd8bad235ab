/*
 * Holds no state, so instances differ from other events only by their type.
 */
package com.bradatra.event;

public class ModemLoginEvent {
    //登陆
    public ModemLoginEvent(){}
}
