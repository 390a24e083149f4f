/*
 * Singleton registry of open activities. addActivity pushes onto a stack. The finish methods
 * remove activities from it and call finish() on any that are not already finishing.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈，尚未结束的 activity 将被结束
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        // An activity that is already finishing is only removed, not finished a second time.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束除 cls 以外的所有 activity
     */
    public void finishAllActivityExcept(Class<?> cls) {
        // The loop runs over a copy because finishActivity removes from activityStack, which would
        // otherwise throw ConcurrentModificationException.
        List<Activity> activities = new ArrayList<>(activityStack);
        for (Activity activity : activities) {
            // This is an exact class match, so a subclass of cls is still finished.
            if (activity.getClass() != cls) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 退出应用：结束所有 activity
     */
    public void AppExit(Context context) {
        List<Activity> activities = new ArrayList<>(activityStack);
        for (Activity activity : activities) {
            finishActivity(activity);
        }
    }
}
