/*
 * Stores and reads single values in one private preferences file. The Java type of the value picks
 * the typed put or get call. A value must be read back with a default of the same type it was
 * saved with.
 */
package com.jiangjun.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按值的类型 (String/Integer/Boolean/Long/Float) 存取的 SharedPreferences
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";

    /**
     * Integer, Boolean, Long and Float keep their own type. Anything else, including Double and
     * null, is stored as its String.valueOf text, so null becomes "null".
     */
    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else {
            editor.putString(key, String.valueOf(data));
        }
        // apply makes the value visible to later reads at once and writes it to disk in the
        // background.
        editor.apply();
    }

    /**
     * 返回值的类型与 defValue 相同
     */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A missing key returns defValue, including null. A defValue of any other non-String type
        // fails the cast. A key saved as a different type also fails inside the typed get.
        return sp.getString(key, (String) defValue);
    }
}
