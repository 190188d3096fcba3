// Stand-in for UMeng share SDK (com.umeng.socialize, not served; plain stand-in): the context it was initialised with.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static void setContext(Context c) {
        context = c;
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
