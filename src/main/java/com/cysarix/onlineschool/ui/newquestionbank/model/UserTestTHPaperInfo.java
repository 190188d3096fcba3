/*
 * Holds four public KSCJTHBean lists, each created empty so items can be added without a null
 * check.
 */
package com.cysarix.onlineschool.ui.newquestionbank.model;

import com.cysarix.onlineschool.ui.my.model.KSCJTHBean;

import java.util.ArrayList;
import java.util.List;

public class UserTestTHPaperInfo {


    public  List<KSCJTHBean> danxtInfoList = new ArrayList<>();;
    public List<KSCJTHBean> duoxtInfoList=new ArrayList<>();
    public List<KSCJTHBean> pdtInfoList=new ArrayList<>();
    public List<KSCJTHBean> jdtInfoList=new ArrayList<>();
}
