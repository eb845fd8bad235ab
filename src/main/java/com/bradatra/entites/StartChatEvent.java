package com.bradatra.entites;

/**
 * 开始聊天的事件
 */
public class StartChatEvent {
}
