/*
 * Stateless marker; creating one needs no arguments and stores nothing.
 */
package com.bradatra.event;

/**
 * 刷新天气列表
 * */
public class RequestWeatherListEvent {

    public RequestWeatherListEvent(){
    }


}
