/*
 * Serializable record of one answered question: score, parent, title and info ids, chosen option
 * ids and a last-question marker, all kept as Strings behind plain getters and setters.
 */
package com.cysarix.onlineschool.ui.newquestionbank.model;

import java.io.Serializable;

public class SaveUserQuesRecordInfo  implements Serializable {

    /**
     * The score is a String; no numeric parsing happens in this class.
     */
    private String questionScore;
    private String questionParentId;
    private String questionTitleId;
    private String questionInfoId;
    /**
     * All chosen option ids share this single String; the class imposes no format on it.
     */
    private String questionOptionIds;
    /**
     * isLast is a String rather than a boolean, so any value set is passed through unchecked.
     */
    private String isLast;

    public String getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    public String getQuestionParentId() {
        return questionParentId;
    }

    public void setQuestionParentId(String questionParentId) {
        this.questionParentId = questionParentId;
    }

    public String getQuestionTitleId() {
        return questionTitleId;
    }

    public void setQuestionTitleId(String questionTitleId) {
        this.questionTitleId = questionTitleId;
    }

    public String getQuestionInfoId() {
        return questionInfoId;
    }

    public void setQuestionInfoId(String questionInfoId) {
        this.questionInfoId = questionInfoId;
    }

    public String getQuestionOptionIds() {
        return questionOptionIds;
    }

    public void setQuestionOptionIds(String questionOptionIds) {
        this.questionOptionIds = questionOptionIds;
    }

    public String getIsLast() {
        return isLast;
    }

    public void setIsLast(String isLast) {
        this.isLast = isLast;
    }
}
