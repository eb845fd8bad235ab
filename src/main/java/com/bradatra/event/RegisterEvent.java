package com.bradatra.event;

/**
 * 注册事件
 * */
public class RegisterEvent {
}
