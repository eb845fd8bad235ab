/*
 * Names four date spans, from today back to thirty days.
 */
package com.bradatra.module.flow;

public enum FlowDateType {
    TODAY,
    YESTERDAY,
    BEFORE_SEVEN_DAY,
    BEFORE_THIRTY_DAY;
}
