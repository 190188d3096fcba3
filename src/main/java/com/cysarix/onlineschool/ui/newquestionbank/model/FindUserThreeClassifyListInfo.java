/*
 * Data holder for one third-level category entry: parent and category ids, a name, and lists of
 * question-type beans. ThreeClassifyQuestion holds entries of this same class, so entries can nest
 * to any depth. Every member is a plain getter or setter with no checks, and unset lists stay
 * null. QuestionTypeVOListBean carries one question type's fields, and ThreeClassifyListInfo
 * repeats only the id and name fields.
 */
package com.cysarix.onlineschool.ui.newquestionbank.model;

import java.util.List;

public class FindUserThreeClassifyListInfo {

    private String questionParentId;
    private String threeClassifyId;
    private String threeClassifyName;
    private List<QuestionTypeVOListBean> questionTypeVOList;
    /**
     * The field name starts with a capital letter, so the setter assigns it without this.; its
     * lower-case parameter does not shadow the field.
     */
    private List<FindUserThreeClassifyListInfo> ThreeClassifyQuestion;
    /**
     * Uses the same bean type as questionTypeVOList.
     */
    private List<QuestionTypeVOListBean> qusIcon;

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show through.
     */
    public List<FindUserThreeClassifyListInfo> getThreeClassifyQuestion() {
        return ThreeClassifyQuestion;
    }

    public void setThreeClassifyQuestion(List<FindUserThreeClassifyListInfo> threeClassifyQuestion) {
        ThreeClassifyQuestion = threeClassifyQuestion;
    }

    public List<QuestionTypeVOListBean> getQusIcon() {
        return qusIcon;
    }

    public void setQusIcon(List<QuestionTypeVOListBean> qusIcon) {
        this.qusIcon = qusIcon;
    }

    public String getQuestionParentId() {
        return questionParentId;
    }

    public void setQuestionParentId(String questionParentId) {
        this.questionParentId = questionParentId;
    }

    public String getThreeClassifyId() {
        return threeClassifyId;
    }

    public void setThreeClassifyId(String threeClassifyId) {
        this.threeClassifyId = threeClassifyId;
    }

    public String getThreeClassifyName() {
        return threeClassifyName;
    }

    public void setThreeClassifyName(String threeClassifyName) {
        this.threeClassifyName = threeClassifyName;
    }

    public List<QuestionTypeVOListBean> getQuestionTypeVOList() {
        return questionTypeVOList;
    }

    public void setQuestionTypeVOList(List<QuestionTypeVOListBean> questionTypeVOList) {
        this.questionTypeVOList = questionTypeVOList;
    }

    /**
     * Static, so beans can be created without an outer instance.
     */
    public static class QuestionTypeVOListBean {

        private String id;
        private String questionTypeName;
        /**
         * Times are kept as raw strings; nothing here parses them.
         */
        private String intime;
        /**
         * isDel and whetherHasMark are ints, not booleans, so an unset value reads as 0.
         */
        private int isDel;
        private String uptime;
        private String questionTypeIcon;
        private int whetherHasMark;
        private String questionTypeTitle;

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

        public String getIntime() {
            return intime;
        }

        public void setIntime(String intime) {
            this.intime = intime;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public String getQuestionTypeIcon() {
            return questionTypeIcon;
        }

        public void setQuestionTypeIcon(String questionTypeIcon) {
            this.questionTypeIcon = questionTypeIcon;
        }

        public int getWhetherHasMark() {
            return whetherHasMark;
        }

        public void setWhetherHasMark(int whetherHasMark) {
            this.whetherHasMark = whetherHasMark;
        }

        public String getQuestionTypeTitle() {
            return questionTypeTitle;
        }

        public void setQuestionTypeTitle(String questionTypeTitle) {
            this.questionTypeTitle = questionTypeTitle;
        }
    }
    /**
     * Non-static inner class: creating one needs an enclosing FindUserThreeClassifyListInfo, and
     * no field of the outer class refers to this type.
     */
    public class ThreeClassifyListInfo {
        private String questionParentId;
        private String threeClassifyId;
        private String threeClassifyName;

        public String getQuestionParentId() {
            return questionParentId;
        }

        public void setQuestionParentId(String questionParentId) {
            this.questionParentId = questionParentId;
        }

        public String getThreeClassifyId() {
            return threeClassifyId;
        }

        public void setThreeClassifyId(String threeClassifyId) {
            this.threeClassifyId = threeClassifyId;
        }

        public String getThreeClassifyName() {
            return threeClassifyName;
        }

        public void setThreeClassifyName(String threeClassifyName) {
            this.threeClassifyName = threeClassifyName;
        }
    }
}
