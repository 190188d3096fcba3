/*
 * Gson target listing question banks, each an id and a name. MyQuestionBankAdapter shows only the
 * name.
 */
package com.cysarix.onlineschool.ui.home.model;

import java.util.List;

/**
 * Reply of api/userCenter/findUserQuestionList: the user's question banks.
 */
public class FindUserQuestionList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String questionName;

        public String getId() {
            return id;
        }

        public String getQuestionName() {
            return questionName;
        }
    }
}
