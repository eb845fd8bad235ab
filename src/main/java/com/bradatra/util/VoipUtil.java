/*
 * Copies the VOIP credentials from a server config into the stored user info and saves it, but
 * only when the combined area code and phone number differ from what is stored.
 */
package com.bradatra.util;

import android.content.Context;
import android.text.TextUtils;

import com.bradatra.entites.UserInfo;
import com.bradatra.entites.VoipConfigInfo;

public class VoipUtil {
    public static void updateVOIP(Context context ,VoipConfigInfo voipConfigInfo){
        UserInfo userInfo = UserUtil.getUserInfo(context);
        if(voipConfigInfo == null || userInfo == null) return;
        String voip1 = voipConfigInfo.getVoipAreaCode()+voipConfigInfo.getVoipPhone();
        String voip2 = userInfo.getVoipAreaCode()+userInfo.getVoipPhone();
        boolean v1 = TextUtils.isEmpty(voip1);
        boolean v2 = TextUtils.isEmpty(voip2);
        // Skips saving when both numbers are empty, or when both are set and equal; only area code
        // plus phone are compared, so a new password or iuid with the same number is not saved.
        if(v1 && v2){
            return;
        }else if(!v1 && !v2 && voip1.equals(voip2)){
            return;
        }else{
            // Reached when exactly one side is empty or the two numbers differ; all four values
            // are overwritten before one save.
            userInfo.setVoipAreaCode(voipConfigInfo.getVoipAreaCode());
            userInfo.setVoipPwd(voipConfigInfo.getVoipPwd());
            userInfo.setVoipPhone(voipConfigInfo.getVoipPhone());
            userInfo.setIuid(voipConfigInfo.getIuid());
            UserUtil.saveUserInfo(context, userInfo);
        }
    }
}
