package com.cysarix.onlineschool.utils;

import java.util.Arrays;

/**
 * Option letters and answer checking for choice questions.
 */
public class OptionUtils {

    /**
     * A 0-based option index as text to its capital letter: "0" gives "A", "1" gives "B".
     */
    public static String numberToLetter(String number) {
        return String.valueOf((char) ('A' + Integer.parseInt(number.trim())));
    }

    /**
     * Whether the student's letters are exactly the right ones. Order, commas and other
     * separators do not count ("C,B" matches "BC"); a null or letterless answer is wrong.
     */
    public static boolean isCorrect(String studentAnswer, String answer) {
        if (studentAnswer == null || answer == null) {
            return false;
        }
        String letters = letters(answer);
        return !letters.isEmpty() && letters.equals(letters(studentAnswer));
    }

    /**
     * The comma-separated list without the given entry and without empty entries: removing "12"
     * from "1,12,2" gives "1,2". A null list gives "".
     */
    public static String removeFromList(String list, String item) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (String s : list.split(",")) {
            if (!s.isEmpty() && !s.equals(item)) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    private static String letters(String text) {
        char[] chars = text.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }
}
