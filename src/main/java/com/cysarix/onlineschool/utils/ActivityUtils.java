package com.cysarix.onlineschool.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Starts screens. A request code of -1 starts the screen plainly; any other code starts it for a
 * result, which only an Activity context can receive.
 */
public class ActivityUtils {

    public static void jump(Context context, Class<?> clazz, int requestCode) {
        jump(context, clazz, requestCode, null);
    }

    public static void jump(Context context, Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode != -1 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * A pad is a device whose screen layout size is large or bigger.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
