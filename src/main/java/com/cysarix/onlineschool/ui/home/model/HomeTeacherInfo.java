/*
 * Gson target for one page of teachers. Each DatasBean carries the name, picture address and
 * introduction that HomeTerAdapter binds. The list sits directly under datas, not inside a data
 * wrapper.
 */
package com.cysarix.onlineschool.ui.home.model;

import java.util.List;

/**
 * Page of api/homeIndex/findTeacherPage.
 */
public class HomeTeacherInfo {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String teacherName;
        private String teacherPicUrl;
        private String teacherIntroduction;

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherPicUrl() {
            return teacherPicUrl;
        }

        public String getTeacherIntroduction() {
            return teacherIntroduction;
        }
    }
}
