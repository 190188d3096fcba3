/*
 * Holds one test report for a question set. It carries identifiers, timestamps, a deletion flag,
 * the overall score and counts, and counts and scores for each question type: single choice,
 * multiple choice, true/false and short answer. A per-question result map is kept as a raw JSON
 * string. Every field is public and also has a plain getter and setter, so values can be read or
 * written either way with the same effect. No getter applies a default: unset strings are null and
 * unset numbers are zero.
 */
package com.cysarix.onlineschool.ui.my.model;

public class QuesTestReportInfo {

    /**
     * id : 字符串 1374205710502592513
     * intime : 2021-04-15 17:40:08
     * uptime : 2021-05-12 17:40:08
     * isDel : 逻辑删除 标示 0：未删除 1：删除
     * questionTitleId : 题库id
     * questionParentId : 套题 bag_id
     * userId : 用户id 关联app_user主键
     * totalScore : 总分
     * totalNumQuestions : 总题数
     * totalNumQuestionsRight : 总共正确的题数
     * rightRate : 正确率
     * useTime : 单位秒 做题时间
     * radioNum : 单选题数量
     * radioRightNum : 单选题正确题数
     * radioScore : 单选题得分
     * checkboxNum : 多选题题目数量
     * checkboxRightNum : 多选题正确题数
     * checkboxScore : 多选题得分
     * judgeNum : 判断题题目数量
     * judgeRightNum : 判断题正确题数
     * judgeScore : 判断题得分
     * shortAnswerNum : 简答控题目数量
     * shortAnswerRightNum : 简答题正确题数
     * shortAnswerScore : 简单题得分
     * quesNumJson : json格式的存储  key(题目id) value  (是否正确)
     */

    public String id;
    /**
     * intime and uptime are kept as text; nothing here parses them.
     */
    public String intime;
    public String uptime;
    /**
     * Held as an int flag, whereas the user model in this package keeps isDel as a String, so
     * comparisons differ between the two.
     */
    public int isDel;
    public String questionTitleId;
    public String questionParentId;
    public String userId;
    /**
     * The total and per-type scores are ints, so only whole-number scores can be stored.
     */
    public int totalScore;
    public int totalNumQuestions;
    /**
     * totalNumQuestionsRight is stored apart from the per-type right counts. Nothing here keeps it
     * equal to their sum, so code that changes one must update the other.
     */
    public int totalNumQuestionsRight;
    /*** 正确率 */
    public int rightRate;
    /*** 单位秒 做题时间 */
    public int useTime;
    /**
     * Each question type follows the same pattern of count, right count and score, and radio,
     * checkbox, judge and shortAnswer each have all three.
     */
    public int radioNum;
    public int radioRightNum;
    public int radioScore;
    public int checkboxNum;
    public int checkboxRightNum;
    public int checkboxScore;
    public int judgeNum;
    public int judgeRightNum;
    public int judgeScore;
    public int shortAnswerNum;
    public int shortAnswerRightNum;
    public int shortAnswerScore;
    /**
     * Kept unparsed; callers decode it themselves, and it is null until set.
     */
    public String quesNumJson;

    /**
     * These accessors only read and write the matching public field, so direct field access and
     * accessor calls stay interchangeable.
     */
    public String getQuesNumJson() {
        return quesNumJson;
    }

    public void setQuesNumJson(String quesNumJson) {
        this.quesNumJson = quesNumJson;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getQuestionTitleId() {
        return questionTitleId;
    }

    public void setQuestionTitleId(String questionTitleId) {
        this.questionTitleId = questionTitleId;
    }

    public String getQuestionParentId() {
        return questionParentId;
    }

    public void setQuestionParentId(String questionParentId) {
        this.questionParentId = questionParentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getTotalNumQuestions() {
        return totalNumQuestions;
    }

    public void setTotalNumQuestions(int totalNumQuestions) {
        this.totalNumQuestions = totalNumQuestions;
    }

    public int getTotalNumQuestionsRight() {
        return totalNumQuestionsRight;
    }

    public void setTotalNumQuestionsRight(int totalNumQuestionsRight) {
        this.totalNumQuestionsRight = totalNumQuestionsRight;
    }

    public int getRightRate() {
        return rightRate;
    }

    public void setRightRate(int rightRate) {
        this.rightRate = rightRate;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public int getRadioNum() {
        return radioNum;
    }

    public void setRadioNum(int radioNum) {
        this.radioNum = radioNum;
    }

    public int getRadioRightNum() {
        return radioRightNum;
    }

    public void setRadioRightNum(int radioRightNum) {
        this.radioRightNum = radioRightNum;
    }

    public int getRadioScore() {
        return radioScore;
    }

    public void setRadioScore(int radioScore) {
        this.radioScore = radioScore;
    }

    public int getCheckboxNum() {
        return checkboxNum;
    }

    public void setCheckboxNum(int checkboxNum) {
        this.checkboxNum = checkboxNum;
    }

    public int getCheckboxRightNum() {
        return checkboxRightNum;
    }

    public void setCheckboxRightNum(int checkboxRightNum) {
        this.checkboxRightNum = checkboxRightNum;
    }

    public int getCheckboxScore() {
        return checkboxScore;
    }

    public void setCheckboxScore(int checkboxScore) {
        this.checkboxScore = checkboxScore;
    }

    public int getJudgeNum() {
        return judgeNum;
    }

    public void setJudgeNum(int judgeNum) {
        this.judgeNum = judgeNum;
    }

    public int getJudgeRightNum() {
        return judgeRightNum;
    }

    public void setJudgeRightNum(int judgeRightNum) {
        this.judgeRightNum = judgeRightNum;
    }

    public int getJudgeScore() {
        return judgeScore;
    }

    public void setJudgeScore(int judgeScore) {
        this.judgeScore = judgeScore;
    }

    public int getShortAnswerNum() {
        return shortAnswerNum;
    }

    public void setShortAnswerNum(int shortAnswerNum) {
        this.shortAnswerNum = shortAnswerNum;
    }

    public int getShortAnswerRightNum() {
        return shortAnswerRightNum;
    }

    public void setShortAnswerRightNum(int shortAnswerRightNum) {
        this.shortAnswerRightNum = shortAnswerRightNum;
    }

    public int getShortAnswerScore() {
        return shortAnswerScore;
    }

    public void setShortAnswerScore(int shortAnswerScore) {
        this.shortAnswerScore = shortAnswerScore;
    }
}
