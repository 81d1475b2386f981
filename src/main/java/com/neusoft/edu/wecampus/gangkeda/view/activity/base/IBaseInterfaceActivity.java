package com.neusoft.edu.wecampus.gangkeda.view.activity.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * @Description: 获取虚拟接口类
 */
public interface IBaseInterfaceActivity {

    /**
     * @description 获取相应的context对象
     */
    Context getContext();

    /**
     * @param resValId
     * @description 根据资源id获取String对象
     */
    String getResourceString(int resValId);

    /**
     * @param resValId
     * @param formatArgs
     * @description 根据资源id获取String对象
     */
    String getResourceString(int resValId, Object... formatArgs);

    /**
     * @param resValId
     * @description 根据资源id获取Drawable对象
     */
    Drawable getResourceDrawable(int resValId);

    /**
     * @param resValId
     * @description 根据资源id获取color值
     */
    int getResourceColor(int resValId);
}
