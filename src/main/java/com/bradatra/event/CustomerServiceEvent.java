/*
 * Static helpers that write and read a customer-service unread flag through UserUtil.
 */
package com.bradatra.event;

import com.bradatra.module.im.ui.ConversationActivity;
import com.bradatra.util.UserUtil;
import com.rennolix.library.util.ActivityManager;

public class CustomerServiceEvent {

    public static boolean isVisibility(boolean isVisibility){
        // A true request is stored as false when ActivityManager's isExitAcivity check passes for
        // ConversationActivity; a false request is stored unchanged, and the stored value is
        // returned.
        if(isVisibility && ActivityManager.getInstance().isExitAcivity(ConversationActivity.class)){
            isVisibility = false;
        }
        UserUtil.setUnreadCustomerService(isVisibility);
        return isVisibility;
    }

    public static boolean isVisibility(){
        return UserUtil.isUnreadCustomerService();
    }
}
