/*
 * Carries a final msgId string, assigned once in the constructor and read via getMsgId.
 */
package com.bradatra.event;

public class UpdateNewPublicServiceEevent {
    private final String msgId;
    public UpdateNewPublicServiceEevent(String msgId){
        this.msgId = msgId;
    }

    public String getMsgId(){
        return msgId;
    }
}
