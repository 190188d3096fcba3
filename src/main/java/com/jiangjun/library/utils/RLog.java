/*
 * Wraps android.util.Log so that debug and error messages are written only when the shared level
 * is at or below their priority.
 */
package com.jiangjun.library.utils;

import android.util.Log;

/**
 * 日志, level 以下的不输出 (android.util.Log 的级别, 0 全部输出)
 */
public class RLog {
    /**
     * Starts at VERBOSE, the lowest priority, so both methods print; for example,
     * setLevel(Log.ERROR) silences d but keeps e.
     */
    private static int level = Log.VERBOSE;

    public static void setLevel(int l) {
        level = l;
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }
}
