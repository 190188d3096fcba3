// Stand-in for Novate (com.tamic.novate, not served): what a request made through Novate.rxGet/rxPost reports to.
package com.tamic.novate.callback;

import com.tamic.novate.Throwable;

import okhttp3.ResponseBody;

public abstract class ResponseCallback<T> {
    /** Turns the response body into the result; runs off the main thread. */
    public abstract T onHandleResponse(ResponseBody body) throws Exception;

    public abstract void onNext(Object tag, T response);

    public abstract void onError(Object tag, Throwable e);

    public void onCancel(Object tag, Throwable e) {
    }
}
