/*
 * Holds one third-level category entry: its id, its name, the question set it links to and a list
 * of the question types under it. Getters return fields as stored, so the name, the ids and the
 * type list can be null when the response lacks them.
 */
package com.cysarix.onlineschool.ui.my.model;

import java.io.Serializable;
import java.util.List;

public class ThreeClassifyListBean implements Serializable {


    /**
     * questionParentId : 1375904508732137474
     * questionTypeVOList : [{"questionTypeId":"102","questionTypeName":"单选题"},{"questionTypeId":"101","questionTypeName":"多选题"},{"questionTypeId":"105","questionTypeName":"判断题"},{"questionTypeId":"106","questionTypeName":"简单题"}]
     * threeClassifyId : 1375900329478365186
     * threeClassifyName : 软件测试入门
     */

    private String questionParentId;
    private String threeClassifyId;
    private String threeClassifyName;
    private List<QuestionTypeNameBean> questionTypeVOList;

    public String getQuestionParentId() {
        return questionParentId;
    }

    public void setQuestionParentId(String questionParentId) {
        this.questionParentId = questionParentId;
    }

    /**
     * No empty-list default: callers must check for null before iterating the question types.
     */
    public List<QuestionTypeNameBean> getQuestionTypeVOList() {
        return questionTypeVOList;
    }

    public void setQuestionTypeVOList(List<QuestionTypeNameBean> questionTypeVOList) {
        this.questionTypeVOList = questionTypeVOList;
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
