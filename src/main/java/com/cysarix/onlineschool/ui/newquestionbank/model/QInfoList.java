/*
 * Carries one question of a paper as the server sends it, together with answer state the app fills
 * in while the student works. The student answer fields start as empty strings and the option list
 * starts as an empty list. A new question therefore counts as unanswered in
 * QuestionUtils.getStudentAnswerNum, and its options can be looped over without a null check. The
 * class and its option type are Serializable, so a list of them can go into an Intent or Bundle.
 */
package com.cysarix.onlineschool.ui.newquestionbank.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question of a paper. type: 1 single choice, 2 multiple choice, 3 true/false, 4 short answer.
 * studentAnswer, studentAnswerIds, answer and isShowQuestionAnswer are client state, not sent by
 * the server.
 */
public class QInfoList implements Serializable {

    private String id;
    /**
     * DataUtils.getQuestionType turns this code into the stem label; any code outside 1 to 4 gets
     * an empty label.
     */
    private int type;
    private String questionDescription;
    private String questionAnswer;
    private String scoreNumber;
    private int collectType;
    /**
     * Starts as an empty string, so it is not null when nothing assigns it.
     */
    private String userRecordOption = "";
    private int userRecordIsLast;
    private String jdtStuScore = "0";
    private List<OptionListBean> optionList = new ArrayList<>();
    private String studentAnswer = "";
    private String studentAnswerIds = "";
    private String answer;
    private String isShowQuestionAnswer;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public String getScoreNumber() {
        return scoreNumber;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public String getUserRecordOption() {
        return userRecordOption;
    }

    public int getUserRecordIsLast() {
        return userRecordIsLast;
    }

    public String getJdtStuScore() {
        return jdtStuScore;
    }

    public void setJdtStuScore(String jdtStuScore) {
        this.jdtStuScore = jdtStuScore;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    /**
     * Passing null here also makes getStudentAnswerNum skip this question, just as an empty string
     * does.
     */
    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getStudentAnswerIds() {
        return studentAnswerIds;
    }

    public void setStudentAnswerIds(String studentAnswerIds) {
        this.studentAnswerIds = studentAnswerIds;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getIsShowQuestionAnswer() {
        return isShowQuestionAnswer;
    }

    public void setIsShowQuestionAnswer(String isShowQuestionAnswer) {
        this.isShowQuestionAnswer = isShowQuestionAnswer;
    }

    /**
     * One choice of a question; it has no setters, so its fields change only through reflection or
     * deserialization.
     */
    public static class OptionListBean implements Serializable {

        private String id;
        private String questionOptionName;
        private int sort;
        private int whetherRightKey;

        public String getId() {
            return id;
        }

        public String getQuestionOptionName() {
            return questionOptionName;
        }

        public int getSort() {
            return sort;
        }

        public int getWhetherRightKey() {
            return whetherRightKey;
        }
    }
}
