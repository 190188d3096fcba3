/*
 * One page of results: the raw datas value plus the total page count.
 */
package com.jiangjun.library.model;

/**
 * 分页数据: {"datas":[…],"pages":N}
 */
public class PagingModel {
    private Object datas;
    private int pages;

    public Object getDatas() {
        return datas;
    }

    public int getPages() {
        return pages;
    }
}
