/*
 * Results arrive as a List, while HomeModel delivers the inbox and sent box as arrays and drafts
 * as a MessagePagerEntity.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter.iview;

import com.neusoft.edu.wecampus.gangkeda.model.entity.MessageEntity;

import java.util.List;

/**
 * 收件箱, 发件箱, 草稿箱的视图接口
 */
public interface IMessageView extends IBaseView {

    void getMessageListSuccess(List<MessageEntity> list);

    void getMessageListFail(int code, String msg);
}
