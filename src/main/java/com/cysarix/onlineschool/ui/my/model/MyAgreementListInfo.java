package com.cysarix.onlineschool.ui.my.model;

/**
 * A class the user signed up for, with its agreement state isSign (0 unsigned, 1 signed, 2 off).
 */
public class MyAgreementListInfo {
    private String id;
    private int isSign;
    private String appHomePicUrl;
    private String className;

    public String getId() {
        return id;
    }

    public int getIsSign() {
        return isSign;
    }

    public String getAppHomePicUrl() {
        return appHomePicUrl;
    }

    public String getClassName() {
        return className;
    }
}
