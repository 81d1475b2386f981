/*
 * One to-do item; CREATE_TIME stays the string the server sent, unlike the numeric START_TIME in
 * CalendarEventInfo.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 待办事项
 */
public class TodoInfoEntity {
    @SerializedName("TITLE")
    private String tITLE;   //事项标题
    @SerializedName("CREATE_TIME")
    private String cREATE_TIME;   //创建时间
}
