/*
 * Gson fills one calendar event from the TITLE and START_TIME keys; START_TIME is a boxed Long, so
 * an absent value stays null.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 日历事件
 */
public class CalendarEventInfo implements Serializable {
    @SerializedName("TITLE")
    private String tITLE;   //事件标题
    @SerializedName("START_TIME")
    private Long sTART_TIME;   //开始时间
}
