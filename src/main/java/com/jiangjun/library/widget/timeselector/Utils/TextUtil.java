/*
 * Reports a string as empty when it is null or only whitespace.
 */
package com.jiangjun.library.widget.timeselector.Utils;

public class TextUtil {

    /**
     * null、"" 或只有空白
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
