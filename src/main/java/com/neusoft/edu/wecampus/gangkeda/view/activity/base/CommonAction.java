/*
 * Keeps one process-wide list of live activities, filled and emptied by BaseActivity's onCreate
 * and onDestroy. One call can then finish all of them, or recreate all of them except the caller.
 */
package com.neusoft.edu.wecampus.gangkeda.view.activity.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的activity, 退出登录时全部关闭
 */
public class CommonAction {
    private static CommonAction sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    /**
     * Created on first use; synchronized covers only the creation of the instance.
     */
    public static synchronized CommonAction getInstance() {
        if (sInstance == null) {
            sInstance = new CommonAction();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // List.remove drops one entry per call, matched by equals.
        mActivities.remove(activity);
    }

    /**
     * 退出登录: 关闭所有activity
     */
    public void OutSign() {
        // Loops over a copy because finishing or recreating can lead back to removeActivity, which
        // would change mActivities during iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    /**
     * 切换语言后: 以新语言重建除 current 外的activity
     */
    public void recreateOthers(Activity current) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity != current) {
                activity.recreate();
            }
        }
    }
}
