/*
 * Helpers for a paper's timer text and its count of answered questions.
 */
package com.cysarix.onlineschool.utils;

import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;

import java.util.List;
import java.util.Locale;

public class QuestionUtils {

    /**
     * Seconds as "HH:mm:ss", e.g. 9000 gives "02:30:00".
     */
    public static String formatLongToTimeStr(long seconds) {
        // Hours are not capped at 24: 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * The number of questions that have an answer.
     */
    public static int getStudentAnswerNum(List<QInfoList> list) {
        int num = 0;
        for (QInfoList info : list) {
            // Null and empty answers both count as unanswered, but an answer made only of spaces
            // counts as answered.
            if (info.getStudentAnswer() != null && !info.getStudentAnswer().isEmpty()) {
                num++;
            }
        }
        return num;
    }
}
