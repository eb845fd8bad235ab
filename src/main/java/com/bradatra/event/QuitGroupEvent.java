/*
 * No-data marker type; its instances hold no state at all.
 */
package com.bradatra.event;

public class QuitGroupEvent {
    //退群
    public QuitGroupEvent() {
    }
}
