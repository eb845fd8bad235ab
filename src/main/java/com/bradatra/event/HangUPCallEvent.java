/*
 * Marker class without fields; every instance is interchangeable with any other.
 */
package com.bradatra.event;

/**
 * 挂断语音
 * */
public class HangUPCallEvent {
    public HangUPCallEvent(){}
}
