/*
 * Holds a reply made of a code, a message and a list of DataBean entries, each carrying five
 * string fields. Every getter swaps null for an empty string or an empty list, so callers such as
 * the question-bank adapter can use values without null checks. Every setter returns this, so
 * calls can be chained.
 */
package com.cysarix.onlineschool.ui.questionbank.model;

import java.util.ArrayList;
import java.util.List;

public class FindQuestionParentPage {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    /**
     * Because setters return this, a value can be built in one expression, e.g. new
     * FindQuestionParentPage().setCode(0).setMsg("ok").
     */
    public FindQuestionParentPage setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public FindQuestionParentPage setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public List<DataBean> getData() {
        // A null list yields a new empty ArrayList that is not stored in the field, so adding to
        // the returned list leaves this object unchanged.
        return data == null ? new ArrayList<>() : data;
    }

    public FindQuestionParentPage setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    public static class DataBean {

        private String questionParentId;
        private String intime;
        private String validTime;
        private String questionTypeIds;
        private String questionName;

        public String getIntime() {
            return intime == null ? "" : intime;
        }

        public DataBean setIntime(String intime) {
            this.intime = intime;
            return this;
        }

        public String getQuestionName() {
            // The adapter shows this value directly, so a missing name renders as an empty label
            // rather than failing.
            return questionName == null ? "" : questionName;
        }

        public DataBean setQuestionName(String questionName) {
            this.questionName = questionName;
            return this;
        }

        public String getQuestionParentId() {
            return questionParentId == null ? "" : questionParentId;
        }

        public DataBean setQuestionParentId(String questionParentId) {
            this.questionParentId = questionParentId;
            return this;
        }

        public String getQuestionTypeIds() {
            return questionTypeIds == null ? "" : questionTypeIds;
        }

        public DataBean setQuestionTypeIds(String questionTypeIds) {
            this.questionTypeIds = questionTypeIds;
            return this;
        }

        public String getValidTime() {
            return validTime == null ? "" : validTime;
        }

        public DataBean setValidTime(String validTime) {
            this.validTime = validTime;
            return this;
        }
    }
}
