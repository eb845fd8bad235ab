/*
 * Carries no member list or group id; the type alone is the signal.
 */
package com.bradatra.event;

/**
 * 拉人或踢人
 */
public class PullOrRemoveGroupMenberEvent {
    public PullOrRemoveGroupMenberEvent(){}
}
