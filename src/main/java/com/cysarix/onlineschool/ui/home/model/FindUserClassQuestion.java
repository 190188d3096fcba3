/*
 * Gson target listing the user's questions. Each DataBean has an id plus the content and time that
 * AnswerQuestionsAdapter shows.
 */
package com.cysarix.onlineschool.ui.home.model;

import java.util.List;

/**
 * Reply of api/class/findUserClassQuestion as AnswerQuestionsActivity reads it.
 */
public class FindUserClassQuestion {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String questionContent;
        private String intime;

        public String getId() {
            return id;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public String getIntime() {
            return intime;
        }
    }
}
