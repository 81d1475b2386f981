/*
 * Shows short toasts through the context stored by init, which WeCampusApplication.onCreate calls
 * before any show.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 使用应用上下文弹出提示, 上下文由Application在启动时传入
 */
public class ToastUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}
