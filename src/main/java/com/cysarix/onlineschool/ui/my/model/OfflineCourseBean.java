/*
 * Describes one course entry for an offline listing, with a picture, a mobile number, validity
 * times, a course name, a class type code and a count of offline files. It can be built all at
 * once through the nine-argument constructor, or built empty and then filled through setters.
 * Getters return fields exactly as stored, so any unset string and the id can be null.
 */
package com.cysarix.onlineschool.ui.my.model;

/**
 * 我的-离线列表
 */

public class OfflineCourseBean {
    private String appHomePicUrl;
    private String mobile;
    private String classParentId;
    private String endTime;
    private String liveValidTime;
    private Long id;

    /*** 套餐名称  */
    private String className;

    /*** 班级类型   0-课程规划   1-套餐定制 2-试听规划3-面授 */
    private int classParentType;
    /**
     * 该课程下的离线文件数量
     */
    private int filesNum;

    /**
     * Arguments are assigned in the same order as the fields are declared. Several String
     * parameters sit next to each other, so swapping endTime and liveValidTime at a call site
     * still compiles.
     */
    public OfflineCourseBean(String appHomePicUrl, String mobile, String classParentId, String endTime, String liveValidTime, Long id, String className, int classParentType, int filesNum) {
        this.appHomePicUrl = appHomePicUrl;
        this.mobile = mobile;
        this.classParentId = classParentId;
        this.endTime = endTime;
        this.liveValidTime = liveValidTime;
        this.id = id;
        this.className = className;
        this.classParentType = classParentType;
        this.filesNum = filesNum;
    }

    /**
     * Leaves the strings and id null and both ints at zero, so filesNum reads 0 until it is set.
     */
    public OfflineCourseBean() {

    }

    public String getAppHomePicUrl() {
        return appHomePicUrl;
    }

    public void setAppHomePicUrl(String appHomePicUrl) {
        this.appHomePicUrl = appHomePicUrl;
    }

    public String getClassParentId() {
        return classParentId;
    }

    public void setClassParentId(String classParentId) {
        this.classParentId = classParentId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLiveValidTime() {
        return liveValidTime;
    }

    public void setLiveValidTime(String liveValidTime) {
        this.liveValidTime = liveValidTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassParentType() {
        return classParentType;
    }

    public void setClassParentType(int classParentType) {
        this.classParentType = classParentType;
    }

    public int getFilesNum() {
        return filesNum;
    }

    public void setFilesNum(int filesNum) {
        this.filesNum = filesNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
