/*
 * Empty marker type with no fields, so only its class distinguishes it.
 */
package com.bradatra.event;

public class ExitAppEvent {
    public ExitAppEvent(){}
}
