/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.calllib;

public class RongCallCommon {
    public enum CallVideoProfile {
        VIDEO_PROFILE_240P, VIDEO_PROFILE_360P, VIDEO_PROFILE_480P, VIDEO_PROFILE_720P
    }
}
