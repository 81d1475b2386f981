/*
 * Wraps the list field of the draft box reply; getList returns null if the server omits it.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import java.util.List;

/**
 * 消息分页数据
 */
public class MessagePagerEntity {
    private List<MessageEntity> list;

    public List<MessageEntity> getList() {
        return list;
    }
}
