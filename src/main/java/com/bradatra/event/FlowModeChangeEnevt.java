/*
 * Field-less marker class; an instance conveys nothing beyond its type.
 */
package com.bradatra.event;

/**
 * 通知列表改变模式
 */
public class FlowModeChangeEnevt {
    public FlowModeChangeEnevt(){}
}
