package com.cysarix.onlineschool.ui.study.model;

/**
 * Reply of findUserLookClass: state "0" means the course agreement (title, content) must be
 * confirmed first.
 */
public class UserLookClassInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String state;
        private String title;
        private String content;

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
