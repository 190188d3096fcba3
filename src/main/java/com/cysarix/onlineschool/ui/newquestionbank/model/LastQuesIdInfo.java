/*
 * Serializable holder for a question's title name, its info, title and parent ids, and a total
 * score, with plain getters and setters and no checks.
 */
package com.cysarix.onlineschool.ui.newquestionbank.model;

import java.io.Serializable;

public class LastQuesIdInfo implements Serializable {

    private String questionTitleName;
    private String questionInfoId;
    private String questionTitleId;
    private String questionParentId;
    /**
     * Primitive int, so an instance never given a score reports 0, not null; the four String
     * fields stay null until set.
     */
    private int totalScore;

    public String getQuestionTitleName() {
        return questionTitleName;
    }

    public void setQuestionTitleName(String questionTitleName) {
        this.questionTitleName = questionTitleName;
    }

    public String getQuestionParentId() {
        return questionParentId;
    }

    public void setQuestionParentId(String questionParentId) {
        this.questionParentId = questionParentId;
    }

    public String getQuestionInfoId() {
        return questionInfoId;
    }

    public void setQuestionInfoId(String questionInfoId) {
        this.questionInfoId = questionInfoId;
    }

    public String getQuestionTitleId() {
        return questionTitleId;
    }

    public void setQuestionTitleId(String questionTitleId) {
        this.questionTitleId = questionTitleId;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
