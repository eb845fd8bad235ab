/*
 * Stateless marker class whose only member is a no-argument constructor.
 */
package com.bradatra.event;

/**
 * 获取VOIP信息
 * */
public class GetVoipInfoEvent {

    public GetVoipInfoEvent() {
    }

}
