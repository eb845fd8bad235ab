/*
 * Marker type; the constructor takes a group id but does not keep it.
 */
package com.bradatra.event;

public class DismissGroupEvent {
    public DismissGroupEvent(String groupId){
    }
}
