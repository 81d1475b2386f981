/*
 * Broadcasts the icon badge count and names the launcher activity, so a receiving launcher can
 * find which icon to badge.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

import android.content.Context;
import android.content.Intent;

/**
 * 应用图标角标
 */
public class BadgeUtils {

    /**
     * 广播角标数, 没有启动页时不发送
     */
    public static void setCount(int count, Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The component of the launch intent is the activity shown in the launcher, and its class
        // name goes into the class-name extra.
        intent.putExtra("badge_count_class_name", launchIntent.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
