package com.cysarix.onlineschool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;

import java.util.Arrays;

import org.junit.Test;

/**
 * Answers as the question screens build them: letters from numberToLetter, multiple choice
 * toggled with "," + letter and removed with replace (MakeQuestionActivity), the key as the
 * right letters in option order ("AC").
 */
public class QuestionJudgingTest {

    private static String toggle(String answer, int option) {
        String letter = OptionUtils.numberToLetter(String.valueOf(option));
        if (answer.isEmpty()) {
            return letter;
        }
        return answer.contains(letter) ? answer.replace(letter, "") : answer + "," + letter;
    }

    @Test
    public void multipleChoiceIgnoresOrderAndLeftoverCommas() {
        assertEquals("A", OptionUtils.numberToLetter("0"));
        // C, then B, then A off again after A on: ",C,B"-like leftovers.
        String answer = toggle(toggle(toggle(toggle("", 0), 2), 1), 0);
        assertTrue(OptionUtils.sdsa(answer, "BC"));
        assertTrue(OptionUtils.sdsa("C,A", "AC"));
    }

    @Test
    public void partialExtraNullOrEmptyAnswersAreWrong() {
        assertFalse(OptionUtils.sdsa("A", "AC"));
        assertFalse(OptionUtils.sdsa("A,B,C", "AC"));
        assertFalse(OptionUtils.sdsa(",", "AC"));
        assertFalse(OptionUtils.sdsa(null, "B"));
        assertTrue(OptionUtils.sdsa("B", "B"));
    }

    @Test
    public void answeredCountAndTimeAsTheExamShowsThem() {
        QInfoList done = new QInfoList();
        done.setStudentAnswer("A,C");
        QInfoList open = new QInfoList();
        open.setStudentAnswer("");
        assertEquals(1, QuestionUtils.getStudentAnswerNum(Arrays.asList(done, open, new QInfoList())));
        assertEquals("02:30:00", QuestionUtils.formatLongToTimeStr(9000));
    }
}
