/*
 * Groups the calendar events that share one date, keeping the date as a String beside the list of
 * events. The JSONArray is transient, so Java serialization leaves it out.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

/**
 * 日历事件集合
 */
public class CalendarEventInfoList implements Serializable {
    /**
     * 日期
     */
    public String date;
    /**
     * 同一天内日历事件集合
     */
    public List<CalendarEventInfo> mCalendarEventInfos;

    /**
     * 扩展帅选同一天json数据
     */
    public transient JSONArray arrayJson;

    public List<CalendarEventInfo> getmCalendarEventInfos() {
        return mCalendarEventInfos;
    }

    public void setmCalendarEventInfos(List<CalendarEventInfo> mCalendarEventInfos) {
        this.mCalendarEventInfos = mCalendarEventInfos;
    }

    /**
     * On an object restored by Java serialization this returns null, since arrayJson is transient.
     */
    public JSONArray getArrayJson() {
        return arrayJson;
    }

    public void setArrayJson(JSONArray arrayJson) {
        this.arrayJson = arrayJson;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
