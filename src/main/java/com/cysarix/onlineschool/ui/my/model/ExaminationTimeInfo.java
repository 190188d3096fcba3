/*
 * Groups exam start times by second-level classification under one first-level name; being
 * Serializable, it can travel in an Intent or Bundle.
 */
package com.cysarix.onlineschool.ui.my.model;

import java.io.Serializable;
import java.util.List;

/**
 * Exam dates of one first-level classification in the user's area (findExamTime).
 */
public class ExaminationTimeInfo implements Serializable {
    private String oneClassifyName;
    private List<ExamListBean> examList;

    public String getOneClassifyName() {
        return oneClassifyName;
    }

    public List<ExamListBean> getExamList() {
        return examList;
    }

    /**
     * Must be Serializable too, since serializing the outer object writes every list entry.
     */
    public static class ExamListBean implements Serializable {
        private String twoClassifyName;
        private String startTime;

        public String getTwoClassifyName() {
            return twoClassifyName;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
