/*
 * Serializable data holder for one live session, with fields for channel, schedule, pictures,
 * teacher, classification, live status and subscription. Each accessor only reads or writes its
 * field, with no validation, parsing or defaults beyond Java's own. Because it implements
 * Serializable, it can be passed whole through Java serialization, for example in an Intent or
 * Bundle extra, but only if every value stored in its Object-typed fields is serializable too.
 */
package com.cysarix.onlineschool.ui.study.model;

import java.io.Serializable;

public class DateLiveInfo implements Serializable {

    /**
     * The identifier is kept as a String, so no numeric range is enforced here.
     */
    private String id;
    private String intime;
    private String uptime;
    /**
     * Primitive int fields such as this one hold 0 until set, so an unset flag cannot be told
     * apart from an explicit 0.
     */
    private int isDel;
    private String dictVideoParentId;
    /**
     * Fields typed as Object accept any value, and a caller reading them must cast to the type it
     * expects.
     */
    private Object dictVideoPackageId;
    private String liveName;
    private String liveChannelId;
    /**
     * The start and end times are stored as raw strings and are never parsed or checked in this
     * class. Any formatting is left to the code that reads them.
     */
    private String timeStart;
    private String timeEnd;
    /**
     * The free flag is a String, not a boolean, so callers compare it against text values.
     */
    private String liveIsFree;
    private String livePcPic;
    private String liveAppPic;
    private String liveTeacherId;
    private String liveTeacherName;
    /**
     * Like the other int fields, isShow and sort default to 0 when no value is set.
     */
    private int isShow;
    private int sort;
    /**
     * The real start and end times are untyped, unlike the String schedule times above. A reader
     * must handle whatever value type was stored, including null.
     */
    private Object realStartTime;
    private Object realEndTime;
    private Object oneClassifyName;
    private Object twoClassifyName;
    private Object threeClassifyName;
    private Object fourClassifyName;
    private Object teacherName;
    /**
     * An untyped field, so the stored value is returned exactly as it was set.
     */
    private Object liveChannelPassword;
    private Object liveChannelList;
    /**
     * Both status fields are plain ints with no range check. The setters below store any value,
     * including negatives.
     */
    private int liveStatus;
    private int subscribeStatus;
    private Object liveValidTime;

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

    public String getDictVideoParentId() {
        return dictVideoParentId;
    }

    public void setDictVideoParentId(String dictVideoParentId) {
        this.dictVideoParentId = dictVideoParentId;
    }

    /**
     * Returns the stored reference without copying it, so changes to a mutable value affect this
     * object as well.
     */
    public Object getDictVideoPackageId() {
        return dictVideoPackageId;
    }

    public void setDictVideoPackageId(Object dictVideoPackageId) {
        this.dictVideoPackageId = dictVideoPackageId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveChannelId() {
        return liveChannelId;
    }

    public void setLiveChannelId(String liveChannelId) {
        this.liveChannelId = liveChannelId;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getLiveIsFree() {
        return liveIsFree;
    }

    public void setLiveIsFree(String liveIsFree) {
        this.liveIsFree = liveIsFree;
    }

    public String getLivePcPic() {
        return livePcPic;
    }

    public void setLivePcPic(String livePcPic) {
        this.livePcPic = livePcPic;
    }

    public String getLiveAppPic() {
        return liveAppPic;
    }

    public void setLiveAppPic(String liveAppPic) {
        this.liveAppPic = liveAppPic;
    }

    public String getLiveTeacherId() {
        return liveTeacherId;
    }

    public void setLiveTeacherId(String liveTeacherId) {
        this.liveTeacherId = liveTeacherId;
    }

    public String getLiveTeacherName() {
        return liveTeacherName;
    }

    public void setLiveTeacherName(String liveTeacherName) {
        this.liveTeacherName = liveTeacherName;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Returns whatever object was stored, or null if the field was never set.
     */
    public Object getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(Object realStartTime) {
        this.realStartTime = realStartTime;
    }

    public Object getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(Object realEndTime) {
        this.realEndTime = realEndTime;
    }

    public Object getOneClassifyName() {
        return oneClassifyName;
    }

    public void setOneClassifyName(Object oneClassifyName) {
        this.oneClassifyName = oneClassifyName;
    }

    public Object getTwoClassifyName() {
        return twoClassifyName;
    }

    public void setTwoClassifyName(Object twoClassifyName) {
        this.twoClassifyName = twoClassifyName;
    }

    public Object getThreeClassifyName() {
        return threeClassifyName;
    }

    public void setThreeClassifyName(Object threeClassifyName) {
        this.threeClassifyName = threeClassifyName;
    }

    public Object getFourClassifyName() {
        return fourClassifyName;
    }

    public void setFourClassifyName(Object fourClassifyName) {
        this.fourClassifyName = fourClassifyName;
    }

    public Object getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(Object teacherName) {
        this.teacherName = teacherName;
    }

    public Object getLiveChannelPassword() {
        return liveChannelPassword;
    }

    public void setLiveChannelPassword(Object liveChannelPassword) {
        this.liveChannelPassword = liveChannelPassword;
    }

    /**
     * No element type is declared, so a caller must cast the returned value before iterating over
     * it.
     */
    public Object getLiveChannelList() {
        return liveChannelList;
    }

    public void setLiveChannelList(Object liveChannelList) {
        this.liveChannelList = liveChannelList;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    /**
     * Stores the status unchanged. No check ties it to subscribeStatus or to the time fields.
     */
    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public Object getLiveValidTime() {
        return liveValidTime;
    }

    /**
     * Like the other setters, this one accepts null and any object type.
     */
    public void setLiveValidTime(Object liveValidTime) {
        this.liveValidTime = liveValidTime;
    }
}
