/*
 * Wraps one page of news as data, then datas, then items that each carry an id, a title and a time
 * held as a string.
 */
package com.cysarix.onlineschool.ui.curriculum.model;

import java.util.List;

/**
 * Reply of findHomeLatestNewsPage: one page of exam news.
 */
public class FindHomeLatestNewsPage {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null unless filled, so an absent list must be checked before use.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String id;
            private String newsTitle;
            private String strInTime;

            public String getId() {
                return id;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public String getStrInTime() {
                return strInTime;
            }
        }
    }
}
