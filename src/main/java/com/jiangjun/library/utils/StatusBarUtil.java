/*
 * Adds the system status-bar height to a view's top padding, so the content of a page header drawn
 * under a transparent status bar starts below it.
 */
package com.jiangjun.library.utils;

import android.content.Context;
import android.view.View;

/**
 * 透明状态栏下, 让页面头部让出状态栏的高度
 */
public class StatusBarUtil {

    public static void setStatus(Context context, View view) {
        // The height is added to the current top padding, so each call pushes the content down
        // once more.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
