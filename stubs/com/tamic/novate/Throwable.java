// Stand-in for Novate (com.tamic.novate, not served): the error a request reports, with a code and a readable message.
package com.tamic.novate;

import retrofit2.HttpException;

public class Throwable extends Exception {
    private final int code;

    public Throwable(java.lang.Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Wraps what a request failed with: HTTP status errors keep their status as the code. */
    static Throwable of(java.lang.Throwable e) {
        if (e instanceof Throwable) {
            return (Throwable) e;
        }
        if (e instanceof HttpException) {
            return new Throwable(e, ((HttpException) e).code(), "网络错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof java.io.IOException) {
            return new Throwable(e, 1002, "网络连接失败");
        }
        return new Throwable(e, 1000, String.valueOf(e.getMessage()));
    }
}
