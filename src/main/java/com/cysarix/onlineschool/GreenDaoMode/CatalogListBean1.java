/*
 * Plain mutable holder for one catalog entry, made of seven String fields: account, first-level
 * id, name and type, third-level classify id and name, and recorded content. The getters and
 * setters only read or assign a field, with no checks or conversion.
 */
package com.cysarix.onlineschool.GreenDaoMode;

/**
 * 目录列表内容1
 */
public class CatalogListBean1 {

    //用户账号
    private String accounts;
    //1目录ID
    private String classId;
    //1目录名称
    private String className;
    //1目录分类
    private String catalogType;
    //2目录三级分类ID
    private String threeClassifyId;
    //2目录三级分类名称
    private String threeClassifyName;
    //2记录的内容
    private String content;


    /**
     * The seven parameters are all String, so passing two of them in swapped order still compiles
     * but fills the wrong fields. The order here matches the field declaration order.
     */
    public CatalogListBean1(String accounts, String classId, String className, String catalogType, String threeClassifyId, String threeClassifyName, String content) {
        this.accounts = accounts;
        this.classId = classId;
        this.className = className;
        this.catalogType = catalogType;
        this.threeClassifyId = threeClassifyId;
        this.threeClassifyName = threeClassifyName;
        this.content = content;
    }

    /**
     * Every field stays null until its setter is called.
     */
    public CatalogListBean1() {
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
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

    public String getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }




}
