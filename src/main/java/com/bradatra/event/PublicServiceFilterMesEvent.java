/*
 * Marker class carrying no fields, built with a no-argument constructor.
 */
package com.bradatra.event;

public class PublicServiceFilterMesEvent {
    public PublicServiceFilterMesEvent(){}
}
