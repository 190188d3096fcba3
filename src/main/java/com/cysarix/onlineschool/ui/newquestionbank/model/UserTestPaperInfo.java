/*
 * Serializable paper holder with four public id lists, which start null, and four public QInfoList
 * lists, which start empty and can be added to at once.
 */
package com.cysarix.onlineschool.ui.newquestionbank.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserTestPaperInfo implements Serializable {

    public List<String> danxtIdList;
    public List<String> duoxtIdList;
    public List<String> pdtIdList;
    public List<String> jdtIdList;

    public List<QInfoList> danxtInfoList = new ArrayList<>();
    public List<QInfoList> duoxtInfoList = new ArrayList<>();
    public List<QInfoList> pdtInfoList = new ArrayList<>();
    public List<QInfoList> jdtInfoList= new ArrayList<>();



}
