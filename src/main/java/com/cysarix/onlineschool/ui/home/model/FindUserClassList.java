/*
 * Gson target whose data is a plain list of bought courses. MyCourseAdapter shows the picture,
 * name and validity from each DataBean, and classParentId identifies the course. Missing keys
 * leave their getters returning null.
 */
package com.cysarix.onlineschool.ui.home.model;

import java.util.List;

/**
 * Reply of api/userCenter/findUserClassList: the courses the user has bought.
 */
public class FindUserClassList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String classParentId;
        private String className;
        private String appHomePicUrl;
        private String validTime;

        public String getClassParentId() {
            return classParentId;
        }

        public String getClassName() {
            return className;
        }

        public String getAppHomePicUrl() {
            return appHomePicUrl;
        }

        public String getValidTime() {
            return validTime;
        }
    }
}
