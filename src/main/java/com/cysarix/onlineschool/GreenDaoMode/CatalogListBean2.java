/*
 * Mutable record for one video item in a catalog. It carries catalog ids, video package and video
 * details, a selection flag, and download and playback state. Most fields are String; isFree, sort
 * and viewId are int and default to 0, and id is a boxed Long that may be null. The accessors only
 * read or assign fields, so no value is ever validated, parsed or range-checked.
 */
package com.cysarix.onlineschool.GreenDaoMode;

/**
 * 目录列表内容2
 */
public class CatalogListBean2 {
    //用户账号
    private String accounts;
    //目录ID
    private String classId;
    //目录分类
    private String catalogType;
    //三级分类ID
    private String threeClassifyId;
    //四级分类ID
    private String fourClassifyId;
    //四级分类名称
    private String fourClassifyName;
    //视频包ID
    private String videoPackageId;
    //视频包名称
    private String dictVideoPackageName;
    //视频包视频ID
    private String dictVideoInfoId;
    //是否免费
    private int isFree;
    //排序值
    private int sort;
    //记录ID
    private Long  id;
    //视频播放用地址
    private String videoLength;
    //视频名称
    private String videoName;
    //视频尺寸/文件大小
    private String videoSize;
    //该视频是否选中  1：选中 2.未选中
    private String isSelect;
    //状态 0：undownload;1:starting(pausingandwaiting) down;2:pause;3:C上下载完成;
    private String downState;
    //视频播放记录
    private String viewingtime;
    //视频播放阶段
    private int viewId;
    //视频下载进度
    private String downProgress;

    /**
     * Explicitly nulls id, which is also the default for a Long field. All other references stay
     * null and the ints stay 0.
     */
    public CatalogListBean2() {
        this.id = null;
    }
    /**
     * The parameter order differs from the field order: viewingtime comes right after videoLength
     * here but is declared after downState. With so many adjacent String parameters, a misplaced
     * argument compiles silently, so follow this signature rather than the field list.
     */
    public CatalogListBean2(String accounts, String classId, String catalogType, String threeClassifyId, String fourClassifyId, String fourClassifyName, String videoPackageId, String dictVideoPackageName, String dictVideoInfoId, int isFree, int sort, Long id, String videoLength, String viewingtime, String videoName, String videoSize, String isSelect, String downState, int viewId, String downProgress) {
        this.accounts = accounts;
        this.classId = classId;
        this.catalogType = catalogType;
        this.threeClassifyId = threeClassifyId;
        this.fourClassifyId = fourClassifyId;
        this.fourClassifyName = fourClassifyName;
        this.videoPackageId = videoPackageId;
        this.dictVideoPackageName = dictVideoPackageName;
        this.dictVideoInfoId = dictVideoInfoId;
        this.isFree = isFree;
        this.sort = sort;
        this.id = id;
        this.videoLength = videoLength;
        this.viewingtime = viewingtime;
        this.videoName = videoName;
        this.videoSize = videoSize;
        this.isSelect = isSelect;
        this.downState = downState;
        this.viewId = viewId;
        this.downProgress = downProgress;

    }
    public String getThreeClassifyId() {
        return threeClassifyId;
    }

    public void setThreeClassifyId(String threeClassifyId) {
        this.threeClassifyId = threeClassifyId;
    }

    public String getFourClassifyId() {
        return fourClassifyId;
    }

    public void setFourClassifyId(String fourClassifyId) {
        this.fourClassifyId = fourClassifyId;
    }

    public String getFourClassifyName() {
        return fourClassifyName;
    }

    public void setFourClassifyName(String fourClassifyName) {
        this.fourClassifyName = fourClassifyName;
    }

    public String getVideoPackageId() {
        return videoPackageId;
    }

    public void setVideoPackageId(String videoPackageId) {
        this.videoPackageId = videoPackageId;
    }

    public String getDictVideoPackageName() {
        return dictVideoPackageName;
    }

    public void setDictVideoPackageName(String dictVideoPackageName) {
        this.dictVideoPackageName = dictVideoPackageName;
    }

    public String getDictVideoInfoId() {
        return dictVideoInfoId;
    }

    public void setDictVideoInfoId(String dictVideoInfoId) {
        this.dictVideoInfoId = dictVideoInfoId;
    }

    /**
     * isFree is a plain int with no range check; any value set is returned unchanged.
     */
    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Returns the boxed Long, so unboxing it into a long throws NullPointerException when id is
     * null, as it is after the no-argument constructor.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getIsSelect() {
        return isSelect;
    }

    /**
     * isSelect is stored as text, so the "1" and "2" codes in the field comment must be compared
     * with equals, not ==. Any other string is also accepted.
     */
    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getDownState() {
        return downState;
    }

    /**
     * The download states are kept as the strings "0" to "3", not as an int. Nothing here stops
     * other values or enforces the order in which states change.
     */
    public void setDownState(String downState) {
        this.downState = downState;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public String getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    /**
     * viewId defaults to 0 when the no-argument constructor is used.
     */
    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public String getViewingtime() {
        return viewingtime;
    }

    public void setViewingtime(String viewingtime) {
        this.viewingtime = viewingtime;
    }

    /**
     * The progress is kept as a string and is never parsed here, so a caller needing a number must
     * convert it and handle null.
     */
    public String getDownProgress() {
        return downProgress;
    }

    public void setDownProgress(String downProgress) {
        this.downProgress = downProgress;
    }


}
