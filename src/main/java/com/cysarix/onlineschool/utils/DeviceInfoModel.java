package com.cysarix.onlineschool.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device's screen size and system, read once at start.
 */
public class DeviceInfoModel {
    private static final DeviceInfoModel INSTANCE = new DeviceInfoModel();
    public String resolution;
    public String systemParams;

    public static DeviceInfoModel getInstance() {
        return INSTANCE;
    }

    /**
     * The screen as "width*height" in pixels.
     */
    public String getResolution(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        resolution = metrics.widthPixels + "*" + metrics.heightPixels;
        return resolution;
    }

    /**
     * The maker, model and Android version.
     */
    public String getMySystemParams(Activity activity) {
        systemParams = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
        return systemParams;
    }
}
