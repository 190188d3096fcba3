/*
 * Static emptiness checks for strings, collections and arbitrary objects, plus a null-to-empty
 * string conversion.
 */
package com.jiangjun.library.utils;

import java.util.Collection;

/**
 * 判空
 */
public class Validate {

    public static boolean isEmpty(String s) {
        // Whitespace is not trimmed, so " " is not empty.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * null、空字符串、空集合都算空
     */
    public static boolean isEmptyOrStrEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        // Any object that is neither a Collection nor a CharSequence, such as an Integer, is never
        // empty.
        return o instanceof CharSequence && ((CharSequence) o).length() == 0;
    }

    /**
     * null 返回 ""
     */
    public static String isEmptyReturnStr(String s) {
        return s == null ? "" : s;
    }
}
