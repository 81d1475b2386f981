/*
 * Runs once when the app process starts and gives ToastUtil and the LanguageUtil singleton the
 * application context before any screen uses them.
 */
package com.neusoft.edu.wecampus.gangkeda;

import android.app.Application;

import com.neusoft.edu.wecampus.gangkeda.util.LanguageUtil;
import com.neusoft.edu.wecampus.gangkeda.util.ToastUtil;

/**
 * 应用入口: 初始化提示和语言工具的上下文
 */
public class WeCampusApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        LanguageUtil.getInstance().init(this);
    }
}
