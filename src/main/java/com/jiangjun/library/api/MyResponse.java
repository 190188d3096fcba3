/*
 * Read-only holder for a response body: code, msg and result, with getters and no setters.
 */
package com.jiangjun.library.api;

/**
 * 返回体 {code, msg, result}
 */
public class MyResponse {
    private String code;
    private String msg;
    private Object result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getResult() {
        return result;
    }
}
