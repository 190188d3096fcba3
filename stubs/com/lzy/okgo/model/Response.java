// Stand-in for OkGo 3 (com.lzy.okgo, not served): the outcome of a request: the converted body or the error.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public String message() {
        return rawResponse != null ? rawResponse.message() : exception == null ? null : exception.getMessage();
    }
}
