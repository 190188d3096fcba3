/*
 * One question type with its id and question count; questionTypeName is the tab text in
 * QuestionTypeAdapter. Being Serializable, it can be passed in an Intent.
 */
package com.cysarix.onlineschool.ui.my.model;

import java.io.Serializable;

/**
 * A question type of a subject, with its number of questions.
 */
public class QuestionTypeNameBean implements Serializable {
    private String id;
    private String questionTypeName;
    /**
     * Stays 0 when never set.
     */
    private int questionNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }
}
