/*
 * Keeps an int flag in preferences through SPUtils and clears a public service conversation
 * through the RongIM client. removePublicServiceNotText chains three asynchronous calls: it
 * deletes the given messages, clears the unread status of the SYSTEM conversation for serviceId,
 * then removes that conversation. Each step starts only from the previous step's success callback
 * reporting true.
 */
package com.bradatra.module.im.db;

import com.bradatra.app.App;
import com.lib.utils.util.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class IMUtil {

    private static String IM_ALL_USER_INFO_STATE = "IM_ALL_USER_INFO_STATE";

    public static int getAllUserInfoState() {
        // Returns 0 when the key was never written. The cast expects the stored value to be an
        // Integer, which is the type the setter writes.
        int isGetAllUserInfo = (int) SPUtils.get(App.getInstance(),IM_ALL_USER_INFO_STATE,0);
        return isGetAllUserInfo;
    }


    public static void setGetAllUserInfoDone(int state) {
        SPUtils.put(App.getInstance(),IM_ALL_USER_INFO_STATE,state);
    }

    /**
     * Errors at any step reach empty onError handlers, so a failure, or a success reporting false,
     * stops the chain without notice.
     */
    public static void removePublicServiceNotText(final String serviceId,int[] messageIds,final int count){
        RongIM.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                if(b){
                    RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM,serviceId,new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean b) {
                            // The conversation is removed only when count is exactly 1. For any
                            // other count, the messages are deleted and the unread status cleared,
                            // but the conversation stays.
                            if(b && count == 1)
                                RongIM.getInstance().removeConversation(Conversation.ConversationType.SYSTEM, serviceId, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean b) {
                                        System.out.println("");

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
