package com.bradatra.enums;

/**
 * Tells the friend picker which group action it serves.
 */
public enum ESelectFriends {
    CREATE_GROUP,   // 建群
    ADD_GROUP_MEMBER,   // 添加群成员
    REMOVE_GROUP_MEMBER    // 删除群成员
}
