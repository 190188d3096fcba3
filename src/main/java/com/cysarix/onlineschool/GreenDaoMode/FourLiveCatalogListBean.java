/*
 * Catalog entry for a list that mixes item types, implementing MultiItemEntity. It combines the
 * first-level and third-level names held by CatalogListBean1 with the video, selection and
 * download fields of CatalogListBean2. It has no viewingtime, viewId or downProgress fields.
 * getItemType returns the constant 3 for every instance, so nothing the object holds, catalogType
 * included, affects its list type. The accessors only read or assign fields.
 */
package com.cysarix.onlineschool.GreenDaoMode;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FourLiveCatalogListBean implements MultiItemEntity {

    //用户账号
    private String accounts;
    //1目录ID
    private String classId;
    //1目录名称
    private String className;
    //1目录分类 1：直播
    private String catalogType;
    //2目录三级分类ID
    private String threeClassifyId;
    //2目录三级分类名称
    private String threeClassifyName;
    //预留字段
    private String fourClassifyId;
    /**
     * The fields from fourClassifyId through downState are left unset by the no-argument
     * constructor: references stay null and ints stay 0.
     */
    private String fourClassifyName;
    private String videoPackageId;
    private String dictVideoPackageName;
    private String dictVideoInfoId;
    private int isFree;
    private int sort;
    /**
     * A boxed Long, so it can be null, unlike the int fields above.
     */
    private Long id;
    private String videoLength;
    private String videoName;
    private String videoSize;
    private String isSelect;
    private String downState;
    /**
     * The type does not depend on any field. For example, an instance whose catalogType is "1"
     * still reports 3, so a list needing a different view type for it cannot get one from this
     * method.
     */
    @Override
    public int getItemType() {
        //三级
        return 3;
    }
    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    /**
     * The download state is kept as a String, so it must be compared with equals, and null is
     * possible.
     */
    public String getDownState() {
        return downState;
    }

    public void setDownState(String downState) {
        this.downState = downState;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * The 19 parameters follow the field declaration order. Most are String, so two arguments
     * placed the wrong way round compile but fill the wrong fields; the int parameters sit between
     * dictVideoInfoId and id.
     */
    public FourLiveCatalogListBean(String accounts, String classId, String className, String catalogType, String threeClassifyId, String threeClassifyName, String fourClassifyId, String fourClassifyName, String videoPackageId, String dictVideoPackageName, String dictVideoInfoId, int isFree, int sort, Long id, String videoLength, String videoName, String videoSize, String isSelect, String downState) {
        this.accounts = accounts;
        this.classId = classId;
        this.className = className;
        this.catalogType = catalogType;
        this.threeClassifyId = threeClassifyId;
        this.threeClassifyName = threeClassifyName;
        this.fourClassifyId = fourClassifyId;
        this.fourClassifyName = fourClassifyName;
        this.videoPackageId = videoPackageId;
        this.dictVideoPackageName = dictVideoPackageName;
        this.dictVideoInfoId = dictVideoInfoId;
        this.isFree = isFree;
        this.sort = sort;
        this.id = id;
        this.videoLength = videoLength;
        this.videoName = videoName;
        this.videoSize = videoSize;
        this.isSelect = isSelect;
        this.downState = downState;
    }

    /**
     * The no-argument constructor leaves id null and isFree and sort at 0.
     */
    public FourLiveCatalogListBean() {
    }

    /**
     * Unboxing the result into a long throws NullPointerException when id was never set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public String getThreeClassifyName() {
        return threeClassifyName;
    }

    public void setThreeClassifyName(String threeClassifyName) {
        this.threeClassifyName = threeClassifyName;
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

    public String getDictVideoPackageName() {
        return dictVideoPackageName;
    }

    public void setDictVideoPackageName(String dictVideoPackageName) {
        this.dictVideoPackageName = dictVideoPackageName;
    }

    public String getVideoPackageId() {
        return videoPackageId;
    }

    public void setVideoPackageId(String videoPackageId) {
        this.videoPackageId = videoPackageId;
    }

    public String getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    /**
     * The selection flag is text with no allowed set enforced here, so any string, including null,
     * is stored.
     */
    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getDictVideoInfoId() {
        return dictVideoInfoId;
    }

    public void setDictVideoInfoId(String dictVideoInfoId) {
        this.dictVideoInfoId = dictVideoInfoId;
    }

    /**
     * isFree is an int with no range check, and it is 0 unless it is set.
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

    public String getThreeClassifyId() {
        return threeClassifyId;
    }

    public void setThreeClassifyId(String threeClassifyId) {
        this.threeClassifyId = threeClassifyId;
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
}
