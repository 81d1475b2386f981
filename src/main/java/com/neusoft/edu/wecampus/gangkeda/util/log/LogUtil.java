/*
 * Passes tag and message straight to android.util.Log at debug or error level.
 */
package com.neusoft.edu.wecampus.gangkeda.util.log;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
