/*
 * Configures the SmartShow toast library for a context, choosing plain or custom toasts from a
 * string flag.
 */
package com.cysarix.onlineschool.utils;

import android.content.Context;
import android.view.View;

import com.coder.zzq.smartshow.toast.ProcessViewCallback;
import com.coder.zzq.smartshow.toast.SmartToast;

public class SmartToastUtil {
    /**
     * 初始化宿主上下文,"1" 使用普通Toast,否则使用自定义Toast
     */
    public static void initSmartToast(Context context, String isDefault){
        // Calling equals on the literal tolerates a null flag, which, like any value but "1",
        // selects the custom branch.
        if ("1".equals(isDefault)){
            SmartToast.plainToast(context);
        }else{
            SmartToast.customToast(context).processCustomView(new ProcessViewCallback() {
                // Empty body leaves the custom view unchanged.
                @Override
                public void processCustomView(View view) {
                }
            });
        }
    }
}
