/*
 * Holds a video_definition number and translates it into the call library's video profile for
 * calls.
 */
package com.bradatra.entites;

import io.rong.calllib.RongCallCommon;

public class RongyunConfig {
    private int video_definition;

    public int getVideo_definition() {
        return video_definition;
    }

    public void setVideo_definition(int video_definition) {
        this.video_definition = video_definition;
    }

    /**
     * A null config returns 240P at once. Otherwise 360, 480 and 720 map to the profile of the
     * same height. Every other value, such as 0 or 1080, also falls back to 240P.
     */
    public static RongCallCommon.CallVideoProfile getVideoProfileP(RongyunConfig rongyunConfig) {
        if (rongyunConfig == null) {
            return RongCallCommon.CallVideoProfile.VIDEO_PROFILE_240P;
        }
        int flag = rongyunConfig != null ? rongyunConfig.getVideo_definition() : 0;
        RongCallCommon.CallVideoProfile callVideoProfile;
        switch (flag) {
            case 360:
                callVideoProfile = RongCallCommon.CallVideoProfile.VIDEO_PROFILE_360P;
                break;
            case 480:
                callVideoProfile = RongCallCommon.CallVideoProfile.VIDEO_PROFILE_480P;
                break;
            case 720:
                callVideoProfile = RongCallCommon.CallVideoProfile.VIDEO_PROFILE_720P;
                break;
            default:
                callVideoProfile = RongCallCommon.CallVideoProfile.VIDEO_PROFILE_240P;
                break;
        }
        return callVideoProfile;
    }
}
