package com.cysarix.onlineschool.ui.my.model;

import java.io.Serializable;

/**
 * Public fields with no accessors. Counts are ints and scores are floats, but rightRate is a
 * String here, unlike the int rightRate in QuesTestReportInfo. studentScore starts at 0 until
 * assigned.
 */
public class ExaminationResultsInfo implements Serializable {
    /**
     * 客观题答题正确率
     */
    public String rightRate;
    /**
     * 做卷子用的时间
     */
    public int useTime;
    /**
     *  单选题目数目
     */
    public int singleChoiceNum;
    /**
     * 单选题 正确数目
     */
    public int singleChoiceCorrectNum;
    /**
     * 单选题 得分
     */
    public float singleChoiceScore;

    /**
     * 不定项选择题 数目
     */
    public int multipleChoiceNum;
    /**
     * 不定项选择题 一共得分
     */
    public float multipleChoiceScore;
    /**
     * 不定项选择题 正确题目数目
     */
    public int multipleChoiceCorrectNum;


    /**
     * 判断题 正确题目数目
     */
    public int judgeCorrectNum;
    /**
     * 判断题 总分
     */
    public float judgeScore;
    /**
     * 判断题 数目
     */
    public int judgeNum;

    /**
     * 简答题 正确题目数目
     */
    public int jdCorrectNum;
    /**
     * 简答题 总分
     */
    public float jdScore;
    /**
     * 简答题 数目
     */
    public int jdNum;


    /**
     * 学生最终得分
     */
    public float studentScore = 0f;


    /**
     * 总组题数目
     */
    public int totalNum;

    /**
     * 组题后 正确的数目
     */
    public int correctNum;

    /**
     * 已经做完的数目
     */
    public int completedNum;
}
