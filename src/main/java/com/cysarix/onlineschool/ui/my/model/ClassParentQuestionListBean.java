/*
 * Holds one second-level classification name and its third-level entries; only getters exist, so
 * the fields can be filled only by reflection, as a JSON parser does.
 */
package com.cysarix.onlineschool.ui.my.model;

import java.util.List;

/**
 * The bought subjects of one second-level classification (findUserClassParentQuestionList).
 */
public class ClassParentQuestionListBean {
    private String twoClassifyName;
    private List<ThreeClassifyListBean> threeClassifyList;

    public String getTwoClassifyName() {
        return twoClassifyName;
    }

    public List<ThreeClassifyListBean> getThreeClassifyList() {
        return threeClassifyList;
    }
}
