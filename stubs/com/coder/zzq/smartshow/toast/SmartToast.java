// Stand-in for SmartShow (com.coder.zzq.smartshow, not served): only the set-up calls the app makes (plain or custom
// toast); the app shows no SmartToast, its toasts go through android.widget.Toast.
package com.coder.zzq.smartshow.toast;

import android.content.Context;

public final class SmartToast {
    private static Context context;
    private static ProcessViewCallback callback;

    public static void plainToast(Context c) {
        context = c.getApplicationContext();
        callback = null;
    }

    public static CustomSetting customToast(Context c) {
        context = c.getApplicationContext();
        return new CustomSetting();
    }

    public static final class CustomSetting {
        public void processCustomView(ProcessViewCallback processViewCallback) {
            callback = processViewCallback;
        }
    }
}
