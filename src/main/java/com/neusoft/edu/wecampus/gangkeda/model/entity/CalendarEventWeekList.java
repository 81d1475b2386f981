/*
 * Holds a week of calendar data as a list of per-day CalendarEventInfoList groups, plus a total
 * count and a transient JSONArray that Java serialization skips.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

/**
 * 日历事件集合List
 */
public class CalendarEventWeekList implements Serializable {
    /**
     * 日历事件集合
     */
    public List<CalendarEventInfoList> mCalendarEventInfos;

    /**
     * 本周数据的总条数
     */
    public int totalCount = 0;

    /**
     * 扩展帅选同一天json数据
     */
    public transient JSONArray arrayJson;

    public List<CalendarEventInfoList> getmCalendarEventInfos() {
        return mCalendarEventInfos;
    }

    public void setmCalendarEventInfos(List<CalendarEventInfoList> mCalendarEventInfos) {
        this.mCalendarEventInfos = mCalendarEventInfos;
    }

    public JSONArray getArrayJson() {
        return arrayJson;
    }

    public void setArrayJson(JSONArray arrayJson) {
        this.arrayJson = arrayJson;
    }

    /**
     * totalCount starts at 0 and changes only through setTotalCount or direct field access;
     * nothing here derives it from the list, so callers must keep the two in step.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
