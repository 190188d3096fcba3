/*
 * Registry of open activities, filled and emptied by the base classes' onCreate and onDestroy. It
 * can finish them all or end the process, and also reads the app's version from the package
 * manager.
 */
package com.jiangjun.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 已打开的页面 (由基类登记), 以及应用的版本信息
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Created on first use and shared afterwards.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates a copy so the stack can change while activities are being finished; it is
        // cleared afterwards.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 退出应用
     */
    public void AppExit(Context context) {
        finishAllActivity();
        // The process is killed right after finish() is requested, so the activities' onDestroy
        // may never run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static int getVersionCode(Context context) {
        try {
            // A failed lookup gives 0, which is below any real version code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives an empty name.
            return "";
        }
    }
}
