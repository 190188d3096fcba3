/*
 * Click debouncing based on one static record of the last click time and button id, shared by
 * every caller.
 */
package com.jiangjun.library.utils;

/**
 * 防止连续点击
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1);
    }

    /**
     * 同一个 id 在 1 秒内再次点击返回 true
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        // The same id at t=0 and t=800 ms gives true, but ids A then B within one second both give
        // false.
        boolean fast = lastButtonId == buttonId && time - lastClickTime < DIFF;
        // Updated even on a rejected click, so taps every 600 ms keep returning true.
        lastClickTime = time;
        lastButtonId = buttonId;
        return fast;
    }
}
