/*
 * Holds a parsed list response made of a status code, a message and a list of id and title
 * entries. Its setters return the same object so calls can be chained. getMsg gives an empty
 * string and getData an empty list in place of null, so callers can display or loop without null
 * checks.
 */
package com.cysarix.onlineschool.ui.my.model;

import java.util.ArrayList;
import java.util.List;

public class FindAboutUsTitleList {


    /**
     * code : 200
     * msg : 查询成功
     * data : [{"id":"1384638578597134338","title":"计算机简历撰写辅导手册"},{"id":"1384630334005476354","title":"计算机简历撰写辅导"},{"id":"1384626964291743745","title":"计算机系统操作规程"},{"id":"1384624834339094530","title":"小升初英语介绍"},{"id":"1384622180378476545","title":"软件程序汇总"},{"id":"1384611486768205826","title":"软件服务简介"},{"id":"1384558792088743938","title":"软件测试有前途？"},{"id":"1384556901642129410","title":"在线上教育疫情特刊2020"},{"id":"1384554040628039682","title":"短短123天，软件能干多少事"}]
     */

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public FindAboutUsTitleList setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public FindAboutUsTitleList setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     * When data is null, a fresh empty ArrayList is returned on each call, so anything added to it
     * is not stored in this object; only a list passed to setData is kept.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public FindAboutUsTitleList setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    public static class DataBean {
        /**
         * id : 1384638578597134338
         * title : 计算机简历撰写辅导手册
         */

        private String id;
        private String title;

        public String getId() {
            return id == null ? "" : id;
        }

        public DataBean setId(String id) {
            this.id = id;
            return this;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public DataBean setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
