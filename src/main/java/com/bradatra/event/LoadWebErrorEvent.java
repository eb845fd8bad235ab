/*
 * Data-free marker type; constructing it requires no arguments.
 */
package com.bradatra.event;

/**
 * h5端加载出错
 * */
public class LoadWebErrorEvent {
    public LoadWebErrorEvent(){}
}
