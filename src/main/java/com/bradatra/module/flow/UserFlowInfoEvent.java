/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.bradatra.module.flow;

public class UserFlowInfoEvent {
}
