/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit.model;

/** Events the kit posts on RongContext's event bus. */
public class Event {

    /** The IM connected as another user; the lists the kit shows reload. */
    public static class ConnectEvent {
        private final String userId;

        public ConnectEvent(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
