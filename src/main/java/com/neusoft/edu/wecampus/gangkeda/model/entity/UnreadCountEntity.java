/*
 * Holds three unread counters, which Gson reads from keys that match the field names exactly; a
 * missing key leaves that count at 0.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

/**
 * 未读数: 系统消息, 待办, 其他消息
 */
public class UnreadCountEntity {
    private int SYS_NUM;
    private int TODO_NUM;
    private int NUM;

    public int getSYS_NUM() {
        return SYS_NUM;
    }

    public int getTODO_NUM() {
        return TODO_NUM;
    }

    public int getNUM() {
        return NUM;
    }
}
