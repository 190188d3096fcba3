package com.cysarix.onlineschool.ui.home.model;

import java.util.List;

/**
 * One of the user's questions on a course, with the replies it got.
 */
public class MyAnswerBean {
    private String id;
    private String questionContent;
    private String intime;
    private List<AnswerListBean> answerList;
    /**
     * "1" shows every reply, "0" (or none) only the first.
     */
    private String showType;

    public String getId() {
        return id;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getIntime() {
        return intime;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public String getShowType() {
        return showType == null ? "0" : showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public static class AnswerListBean {
        private String answerContent;

        public String getAnswerContent() {
            return answerContent;
        }
    }
}
