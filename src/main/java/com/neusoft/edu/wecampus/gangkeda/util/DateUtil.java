/*
 * Formats epoch milliseconds as yyyy-MM-dd in the default time zone; 0 gives 1970-01-01 in UTC,
 * and each call creates its own formatter.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    /**
     * 毫秒时间转为 yyyy-MM-dd
     */
    public static String formatDateByLong(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
