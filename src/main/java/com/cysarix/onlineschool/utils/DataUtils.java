/*
 * Maps question type codes 1 to 4 to their labels; any other code, including 0, gives an empty
 * string.
 */
package com.cysarix.onlineschool.utils;

public class DataUtils {

    /**
     * The label shown before a question's stem.
     */
    public static String getQuestionType(int type) {
        switch (type) {
            case 1:
                return "单选题";
            case 2:
                return "多选题";
            case 3:
                return "判断题";
            case 4:
                return "简答题";
            default:
                return "";
        }
    }
}
