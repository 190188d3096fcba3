/*
 * Describes one paper row with its ids, name, purchase flag, question counts, scores and time
 * used. It reports item type 2 and is the sub-item type of the chapter row, so a multi-type list
 * shows it under a chapter of type 1.
 */
package com.cysarix.onlineschool.ui.newquestionbank.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A paper. Item type 2 is the child row of TwoLevelsQuestionListAdapter. listType: 0 start,
 * 1 continue, 2 report; useTime is in seconds.
 */
public class UserQuestionTitleListInfo implements Serializable, MultiItemEntity {

    private String id;
    private String questionParentId;
    private String name;
    private int isBuy;
    private int totalNum;
    private int lastNum;
    private int rightRate;
    private int totalScore;
    /**
     * A String, unlike the int totalScore, so it is null rather than 0 when never set.
     */
    private String lastScore;
    /**
     * Suits QuestionUtils.formatLongToTimeStr, which takes seconds: 90 gives "00:01:30".
     */
    private int useTime;
    private int listType;

    @Override
    public int getItemType() {
        return 2;
    }

    public String getId() {
        return id;
    }

    /**
     * Only id, questionParentId and totalScore have setters; the other fields have none here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionParentId() {
        return questionParentId;
    }

    public void setQuestionParentId(String questionParentId) {
        this.questionParentId = questionParentId;
    }

    public String getName() {
        return name;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getLastNum() {
        return lastNum;
    }

    public int getRightRate() {
        return rightRate;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getLastScore() {
        return lastScore;
    }

    public int getUseTime() {
        return useTime;
    }

    public int getListType() {
        return listType;
    }
}
