/*
 * Parameterless marker type with no fields to read.
 */
package com.bradatra.event;

/**
 * 请求所以台风点数据
 */
public class RequestTyphoonEvent {

    public RequestTyphoonEvent(){
    }

}
